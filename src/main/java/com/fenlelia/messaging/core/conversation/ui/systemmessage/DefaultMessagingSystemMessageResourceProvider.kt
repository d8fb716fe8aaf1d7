/*
 * Supplies the built-in styling for system messages. Each method returns one fixed drawable, style
 * or colour resource from this module and ignores the subType argument, so every subtype looks the
 * same. The annotations let lint check that callers pass the results to matching drawable, style
 * or colour parameters.
 */
package com.fenlelia.messaging.core.conversation.ui.systemmessage

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.fenlelia.messaging.core.R

class DefaultMessagingSystemMessageResourceProvider : MessagingSystemMessageResourceProvider {

    @DrawableRes
    override fun getLinearLayoutBackgroundDrawable(subType: String) = R.drawable.mc_conversation_system_message_background

    @DrawableRes
    override fun getLinkBackgroundDrawable(subType: String) = R.drawable.mc_conversation_system_message_link_background

    @StyleRes
    override fun getHeaderStyle(subType: String) = R.style.mcConversationSystemMessageHeader

    @StyleRes
    override fun getTextStyle(subType: String) = R.style.mcConversationSystemMessageText

    @StyleRes
    override fun getSubTextStyle(subType: String) = R.style.mcConversationSystemMessageSubText

    @StyleRes
    override fun getLinkStyle(subType: String) = R.style.mcConversationSystemMessageLink

    @ColorRes
    override fun getImageColor(subType: String) = R.color.mc_system_message_image_color
}

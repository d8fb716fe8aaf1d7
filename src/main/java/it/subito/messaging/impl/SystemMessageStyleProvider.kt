/*
 * Returns fixed style, color and drawable resource ids for system messages. Every method ignores
 * subType, so all system message subtypes currently look the same.
 */
package it.subito.messaging.impl

import com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageResourceProvider

/**
 * This class is used to get the styles related to different types of system messages.
 */
internal class SystemMessageStyleProvider : MessagingSystemMessageResourceProvider {

    override fun getHeaderStyle(subType: String): Int {
        return R.style.Corpose_TextAppearance_Subito_MessagingSystemMessageHeaderStyle
    }

    override fun getImageColor(subType: String): Int {
        // Returns a color resource id, not a resolved color value.
        return R.color.white
    }

    override fun getLinearLayoutBackgroundDrawable(subType: String): Int {
        // The only value taken from the library's resources; the others come from the app's R.
        return com.fenlelia.messaging.core.R.drawable.mc_conversation_integration_message_background
    }

    override fun getLinkBackgroundDrawable(subType: String): Int {
        // A color resource is returned here where the other background method returns a drawable.
        return R.color.link_background
    }

    override fun getLinkStyle(subType: String): Int {
        return R.style.Corpose_TextAppearance_Subito_MessagingSystemMessageLinkStyle
    }

    override fun getSubTextStyle(subType: String): Int {
        return R.style.Corpose_TextAppearance_Subito_MessagingSystemMessageSubTextStyle
    }

    override fun getTextStyle(subType: String): Int {
        return R.style.Corpose_TextAppearance_Subito_MessagingSystemMessageTextStyle
    }
}

/*
 * Lets the host choose backgrounds, text styles and image tint for a system message by its subType
 * string. Each method returns an Android resource id of the kind its annotation states.
 */
package com.fenlelia.messaging.core.conversation.ui.systemmessage

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

interface MessagingSystemMessageResourceProvider {

    @DrawableRes
    fun getLinearLayoutBackgroundDrawable(subType: String): Int

    @DrawableRes
    fun getLinkBackgroundDrawable(subType: String): Int

    @StyleRes
    fun getHeaderStyle(subType: String): Int

    @StyleRes
    fun getTextStyle(subType: String): Int

    @StyleRes
    fun getSubTextStyle(subType: String): Int

    @StyleRes
    fun getLinkStyle(subType: String): Int

    @ColorRes
    fun getImageColor(subType: String): Int
}

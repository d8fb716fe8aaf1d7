/*
 * Maps an alert type string to style and drawable resource ids. The annotations let lint check
 * that returned ints are resources of the right kind.
 */
package com.fenlelia.messaging.core.common.ui.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

interface MessagingConversationAlertResourceProvider {
    @StyleRes
    fun getTitleStyle(alertType: String): Int

    @StyleRes
    fun getTextStyle(alertType: String): Int

    @StyleRes
    fun getActionTextStyle(alertType: String): Int

    @DrawableRes
    fun getBackgroundDrawable(alertType: String): Int
}

/*
 * Supplies drawable, integer and style resource ids for an integration action button, each chosen
 * by a button flow that may be null.
 */
package com.fenlelia.messaging.core.integration.ui

import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StyleRes

interface MessagingIntegrationActionResourceProvider {
    @DrawableRes
    fun getBackgroundDrawable(buttonFlow: String?): Int
    @IntegerRes
    fun getHeight(buttonFlow: String?): Int
    @StyleRes
    fun getStyle(buttonFlow: String?): Int
}

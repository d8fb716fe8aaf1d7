package com.fenlelia.messaging.core.integration.ui

import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StyleRes

/**
 * A provider to customize resources of Integration UI Messages.
 */
interface MessagingIntegrationProviderResourceProvider {
    /**
     * The parameter is the field `scope` of the integration messages.
     */
    @StyleRes
    fun getStyle(name: String?): Int

    /**
     * The parameter is the field `scope` of the integration messages.
     */
    @DrawableRes
    fun getBackgroundDrawable(name: String?): Int

    /**
     * The parameter is the field `scope` of the integration messages.
     */
    @IntegerRes
    fun getHeight(name: String?): Int
}

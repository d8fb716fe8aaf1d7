package it.subito.vertical.api

import app.vertical.VerticalProvider

/**
 * The owner a screen's vertical starts from before a screen sets its own: the general marketplace.
 */
object VerticalOwners {

    @JvmField
    val DEFAULT: VerticalProvider = object : VerticalProvider {
        override fun getVertical(): Vertical = Vertical.Subito
    }
}

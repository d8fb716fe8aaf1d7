/*
 * Builds the intent that opens the shipping screen, carrying the configuration under the extra key
 * the activity reads back.
 */
package it.subito.adinshipment.impl

import android.content.Context
import android.content.Intent
import it.subito.shipping.api.configuration.ShippingConfiguration

class ShipmentRouterImpl(
    private val applicationContext: Context
) {

    fun buildIntent(
        categoryId: String,
        configuration: ShippingConfiguration
    ): Intent {
        return Intent(applicationContext, ShippingComposeActivity::class.java).apply {
            putExtra("EXTRA_SHIPPING_CONFIGURATION", configuration)
        }
    }
}

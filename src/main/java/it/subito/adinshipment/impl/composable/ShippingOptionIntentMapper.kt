/*
 * Turns a picked shipping option into an Intent through buildShippingIntent, with null as the
 * second argument, and passes it to the callback.
 */
package it.subito.adinshipment.impl.composable

import android.content.Intent
import it.subito.shipping.api.ShippingOption

internal class ShippingOptionIntentMapper(
    private val onIntent: (Intent) -> Unit
) : (ShippingOption) -> Unit {
    override fun invoke(option: ShippingOption) {
        onIntent(buildShippingIntent(option, null))
    }
}

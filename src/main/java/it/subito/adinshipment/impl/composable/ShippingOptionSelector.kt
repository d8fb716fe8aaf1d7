/*
 * Maps a chosen option id and carrier ids to a TuttoSubito result Intent, looking the option up in
 * the configuration.
 */
package it.subito.adinshipment.impl.composable

import android.content.Intent
import it.subito.shipping.api.configuration.ShippingConfiguration

class ShippingOptionSelector(
    private val shippingConfiguration: ShippingConfiguration,
    private val onIntentSelected: (Intent) -> Unit
) :  (String, List<String>) -> Unit {


    override fun invoke(optionId: String, carrierIds: List<String>) {
        // first throws NoSuchElementException when no configured option has this id.
        val shippingOption = shippingConfiguration.shippingOptions.first { it.id == optionId }

        onIntentSelected(
            buildShippingIntent(shippingOption, carrierIds)
        )
    }

}

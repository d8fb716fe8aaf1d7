/*
 * Checks how toShippingChoice turns a ShippingConfiguration into the draft's ShippingChoice, with
 * the default mode deciding between full and lite shipping.
 */
package it.subito.adinshipment

import it.subito.adinshipment.api.ShippingChoice
import it.subito.adinshipment.api.toShippingChoice
import it.subito.shipping.api.ShippingCarrier
import it.subito.shipping.api.ShippingMode
import it.subito.shipping.api.ShippingOption
import it.subito.shipping.api.configuration.ShippingConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import shipping.configuration.PredictionType

class ShippingChoiceMapperTest {

    private fun option(id: String, default: Boolean) =
        ShippingOption("size $id", "", "", 1, id, default, null, isAvailable = true, isSuggested = false)

    private fun carrier(id: String, default: Boolean, available: Boolean, vararg optionIds: String) =
        ShippingCarrier(id, id, id, "", "", default, false, available, optionIds.toList())

    /**
     * privateDefault only switches which of the two available modes is the default; everything
     * else stays fixed.
     */
    private fun configuration(privateDefault: Boolean) = ShippingConfiguration(
        type = PredictionType.DEFAULT,
        serviceVersion = "1",
        estimatedShippingCost = 1299,
        shippingOptions = listOf(option("1", false), option("2", true)),
        shippingCarriers = listOf(
            carrier("poste", true, true, "1", "2"),
            carrier("brt", true, true, "1"),
            carrier("sda", false, true, "2"),
            carrier("gls", true, false, "2"),
        ),
        shippingModes = listOf(ShippingMode.TuttoSubito(default = !privateDefault, isAvailable = true), ShippingMode.LiteShipping(privateDefault, true)),
    )

    @Test
    fun theDraftStartsFromTheDefaultSizeAndItsDefaultAvailableCarriersOrFromThePrivateEstimate() {
        val full = configuration(privateDefault = false)
        // Option 2 is the default size. Of the carriers that take it, poste is default and
        // available, sda is not default and gls is unavailable, and brt takes only size 1, so only
        // poste is preselected.
        assertEquals(ShippingChoice.FullShipping(packageSizeSelected = 2, carriersSelectedIds = listOf("poste")), full.toShippingChoice())
        // The estimate of 1299 comes out as a cost of 12, so the fraction is dropped rather than
        // rounded.
        assertEquals(ShippingChoice.LiteShipping(cost = 12), configuration(privateDefault = true).toShippingChoice())
    }
}

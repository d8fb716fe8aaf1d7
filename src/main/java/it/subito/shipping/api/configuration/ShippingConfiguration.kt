/*
 * Holds a parcelable shipping configuration and, in its init block, computes availability views
 * from the raw mode, option and carrier lists once at construction. The derived values are body
 * properties, so Parcelize and data-class equality cover only the constructor values, and the
 * views are recomputed whenever an instance is rebuilt.
 */
package it.subito.shipping.api.configuration

import android.os.Parcelable
import it.subito.shipping.api.ShippingCarrier
import it.subito.shipping.api.ShippingMode
import it.subito.shipping.api.ShippingOption
import it.subito.shipping.api.type
import kotlinx.parcelize.Parcelize
import shipping.configuration.PredictionType
import shipping.proximity.AccountType

@Parcelize
data class ShippingConfiguration(
    val type: PredictionType,
    val serviceVersion: String,
    val estimatedShippingCost: Int,
    val shippingOptions: List<ShippingOption>,
    val shippingCarriers: List<ShippingCarrier>,
    private val shippingModes: List<ShippingMode>,
) : Parcelable {

    val privateModeEnabled: Boolean
    val carriersAvailable: Boolean

    val availableModes: ArrayList<ShippingMode>
    val availableOptions: ArrayList<ShippingOption>
    val availableCarriers: ArrayList<ShippingCarrier>

    val valid: Boolean

    init {
        // Uses the default flag of the first available PRIVATE mode, and false when no such mode
        // exists.
        privateModeEnabled = shippingModes
            .firstOrNull { it.type == AccountType.PRIVATE && it.isAvailable }
            ?.default ?: false

        carriersAvailable = shippingCarriers.any { it.isAvailable }
        // Each filter returns a new ArrayList with only the available entries, in input order.
        availableModes = shippingModes.filterTo(ArrayList()) { it.isAvailable }
        availableOptions = shippingOptions.filterTo(ArrayList()) { it.isAvailable }
        availableCarriers = shippingCarriers.filterTo(ArrayList()) { it.isAvailable }
        // An available Tutto Subito mode requires at least one available option
        valid = if (availableModes.any { it.type == AccountType.TUTTO_SUBITO }) {
            availableOptions.isNotEmpty()
        } else {
            // Without an available TUTTO_SUBITO mode the configuration counts as valid even when
            // every list is empty.
            true
        }
    }

}

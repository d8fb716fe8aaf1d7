package shipment.composable

import androidx.compose.runtime.Composable
import it.subito.transactions.impl.actions.shipment.AddressFormField
import it.subito.transactions.impl.actions.shipment.AddressFieldMode

internal class ShipmentAddressFieldsLambda(
    val address: AddressFormField,
    val otherAddress: AddressFormField,
    val enabled: Boolean,
    val state: AddressFieldMode
) {
    @Composable
    operator fun invoke() {
        // The town is flagged while the post code is not five digits long.
        CityTextField(otherAddress, enabled, address.value.length != 5, state)
    }
}

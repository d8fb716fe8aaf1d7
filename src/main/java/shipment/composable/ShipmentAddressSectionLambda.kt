/*
 * Shows the held address form field through PhoneTextField, with no other layout around it.
 */
package shipment.composable

import androidx.compose.runtime.Composable
import it.subito.transactions.impl.actions.shipment.AddressFormField

internal class ShipmentAddressSectionLambda(val address: AddressFormField) {
    @Composable
    operator fun invoke() {
        PhoneTextField(address)
    }
}

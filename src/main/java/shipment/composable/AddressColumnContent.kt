/*
 * Adds an address form to a lazy list when the instance is invoked with a LazyListScope. It adds
 * an optional notice, then name, surname, a street-and-city row, postcode, phone, phone-and-email,
 * country and submit/cancel items, always in that order. Every item reads its data from the fields
 * and callbacks passed to the constructor.
 */
package shipment.composable

import androidx.compose.foundation.lazy.LazyListScope
import it.subito.transactions.impl.actions.shipment.AddressFieldMode
import it.subito.transactions.impl.actions.shipment.AddressFormField

internal class AddressColumnContent(
    val showNotice: Boolean,
    val nameField: AddressFormField,
    val surnameField: AddressFormField,
    val streetField: AddressFormField,
    val cityField: AddressFormField,
    val postcodeField: AddressFormField,
    val phoneField: AddressFormField,
    val emailField: AddressFormField,
    val isEnabled: Boolean,
    val fieldOptions: AddressFieldMode,
    val countryField: AddressFormField,
    val onSubmit: () -> Unit,
    val onCancel: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Each call below adds its own list entry, so the order of the calls is the order on screen.
     * Each ShipmentAddress*Lambda object is built and then invoked at once inside its item's
     * content.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // When showNotice is false the notice entry is left out, and the same flag is also
            // passed to the header item at the end.
            if (showNotice) {
                item(content = ShipmentAddressColumnLambdas.textLambda)
            }

            item { NameTextField(nameField) }
            item { surnameTextField(surnameField) }
            item { addressRow(streetField, cityField) }
            item { ExtraInfoTextField(postcodeField) }
            item { ShipmentAddressItemLambda(phoneField)() }
            item {
                ShipmentAddressFieldsLambda(phoneField, emailField, isEnabled, fieldOptions)()
            }

            item {
                ShipmentAddressSectionLambda(countryField)()
            }

            item {
                ShipmentAddressHeaderLambda(onSubmit, onCancel, showNotice)()
            }

        }
    }
}

/*
 * Renders the name field of the address form as an editable text field that autofill can fill with
 * a person's first name. Typed and autofilled text both flow into the field's onChange.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package shipment.composable

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import app.ui.compose.LoadState
import app.ui.compose.TextLabel
import app.ui.compose.cactusTextField
import it.subito.transactions.impl.actions.shipment.AddressFormField
import throttle.autofill

@Composable
internal fun NameTextField(
    addressFormField: AddressFormField,
    modifier: Modifier = Modifier
) {
    // The field's error becomes WithError, and a null error leaves the field without an error
    // state.
    val loadState = addressFormField.error?.let { LoadState.WithError(it) }

    // The !! on onChange throws when it is null, so this field needs a change handler.
    cactusTextField(
        modifier = modifier.autofill(
            AutofillType.PersonFirstName,
            onFill = addressFormField.onChange!!
        ),
        text = addressFormField.value,
        placeholder = stringResource(R.string.Shipment_Address_namePlaceholder),
        label = TextLabel(stringResource(R.string.Shipment_Address_nameLabel)),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        loadState = loadState,
        onValueChange = addressFormField.onChange
    )
}

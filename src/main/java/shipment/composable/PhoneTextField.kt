/*
 * Shows a phone-number text field bound to one AddressFormField. The field's value is shown as the
 * text, its error, if any, becomes an error load state, and its onChange callback gets both typed
 * input and autofilled phone numbers.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package shipment.composable

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.ui.compose.LoadState
import app.ui.compose.TextLabel
import app.ui.compose.cactusTextField
import it.subito.transactions.impl.actions.shipment.AddressFormField
import throttle.autofill

/**
 * The field must have a non-null onChange, because it is unwrapped with !! to build the autofill
 * handler.
 */
@Composable
internal fun PhoneTextField(addressFormField: AddressFormField, modifier: Modifier = Modifier) {
    // With no error, loadState is null. The keyboard shows a phone pad with a Done action, and any
    // placeholder or label text comes from string resources.
    cactusTextField(
        modifier = modifier
            .autofill(
                AutofillType.PhoneNumber,
                onFill = addressFormField.onChange!!
            ),
        text = addressFormField.value,
        placeholder = stringResource(id = R.string.insert_phone_number),
        label = TextLabel(
            label = stringResource(id = R.string.settings_privacy_phone_number_name),
        ),
        loadState = addressFormField.error?.let { LoadState.WithError(it) },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done
        ),
        onValueChange = addressFormField.onChange,
    )
}

/*
 * Draws the postcode input of an address form from one AddressFormField: its value, an error state
 * when the field has an error, a number keyboard type, and postal-code autofill.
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
import throttle.autofill
import it.subito.transactions.impl.actions.shipment.AddressFormField

@Composable
internal fun capTextField(addressFormField: AddressFormField, modifier: Modifier = Modifier) {
    val loadState: LoadState? = addressFormField.error?.let { LoadState.WithError(it) }
    val h = stringResource(id = R.string.address_postcode_hint)
    val keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
    val label = TextLabel(stringResource(R.string.transactions_post_cap_title))
    // Autofilled and typed text both reach addressFormField.onChange, which must be non-null
    // because the !! throws during composition otherwise. ImeAction.Next makes the keyboard's
    // action key move on to the next field.
    cactusTextField(
        modifier = modifier.autofill(
            AutofillType.PostalCode,
            onFill = addressFormField.onChange!!
        ),
        text = addressFormField.value,
        placeholder = h,
        loadState = loadState,
        label = label,
        keyboardOptions = keyboardOptions,
        onValueChange = addressFormField.onChange
    )
}

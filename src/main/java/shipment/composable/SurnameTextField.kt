/*
 * Draws the surname input of an address form from one AddressFormField, showing its value and,
 * when one is set, its error, and offering last-name autofill.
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
import throttle.autofill
import it.subito.transactions.impl.actions.shipment.AddressFormField

@Composable
internal fun surnameTextField(addressFormField: AddressFormField, modifier: Modifier = Modifier) {
    // A null error gives a null state, so no error is shown.
    val loadState: LoadState? = addressFormField.error?.let { LoadState.WithError(it) }
    val h: String = stringResource(id = R.string.address_surname_hint)
    val keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
    val label = TextLabel(label = stringResource(R.string.transactions_post_surname_title))
    // Autofill and typing both feed addressFormField.onChange, which must be non-null because the
    // !! throws during composition otherwise. The Next action moves focus onward.
    cactusTextField(
        modifier = modifier.autofill(
            AutofillType.PersonLastName,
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

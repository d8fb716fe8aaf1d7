/*
 * Lays out the street and house-number inputs of an address form side by side, each drawn from its
 * own AddressFormField, which supplies the shown value, an optional error and the onChange that
 * receives edits. Only the street input is hooked into platform autofill, and autofilled text goes
 * through the same onChange as typed text, so the caller handles both the same way.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package shipment.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import app.ui.compose.LoadState
import app.ui.compose.TextLabel
import app.ui.compose.cactusTextField
import app.ui.theme.Dimensions.spacingXs
import throttle.autofill
import it.subito.transactions.impl.actions.shipment.AddressFormField

@Composable
internal fun addressRow(
    addressFormField: AddressFormField,
    numberAddressFormField: AddressFormField,
    modifier: Modifier = Modifier
) {
    // Top alignment keeps both inputs level at their top edge when only one shows an error and
    // grows taller, and spacedBy puts spacingXs between them.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(spacingXs), verticalAlignment = Alignment.Top)
    {
        // A null error gives a null state, so the street input is drawn without an error.
        val loadState: LoadState? = addressFormField.error?.let { error -> LoadState.WithError(error) }
        // Weights 2 and 1 split the width left after spacing, so 300dp gives 200dp to the street
        // and 100dp to the number. onChange must be non-null, because the !! throws during
        // composition otherwise.
        cactusTextField(
            modifier = Modifier.weight(2f).autofill(
                AutofillType.AddressStreet,
                onFill = addressFormField.onChange!!
            ),
            text = addressFormField.value,
            placeholder = stringResource(id = R.string.address_street_hint),
            loadState = loadState,
            label = TextLabel(stringResource(R.string.transactions_post_street_title)),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            onValueChange = addressFormField.onChange
        )
        cactusTextField(
            modifier = Modifier.weight(1f),
            text = numberAddressFormField.value,
            placeholder = stringResource(id = R.string.address_number_hint),
            loadState = numberAddressFormField.error?.let { error -> LoadState.WithError(error) },
            label = TextLabel(stringResource(R.string.transactions_post_number_title)),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            onValueChange = numberAddressFormField.onChange
        )
    }
}

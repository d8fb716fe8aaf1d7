/*
 * Renders the optional extra-info address field as an editable text field that also takes
 * auxiliary address details from autofill. Typed input and autofilled text both reach the same
 * onChange callback, and the label carries an optional hint.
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
internal fun ExtraInfoTextField(
    addressFormField: AddressFormField,
    modifier: Modifier = Modifier
) {
    // A null error gives a null load state, so no error is shown.
    val loadState = addressFormField.error?.let { LoadState.WithError(it) }

    // onChange must be non-null here, because the !! throws a NullPointerException during
    // composition otherwise.
    cactusTextField(
        modifier = modifier.autofill(
            AutofillType.AddressAuxiliaryDetails,
            onFill = addressFormField.onChange!!
        ),
        text = addressFormField.value,
        placeholder = stringResource(R.string.Shipment_Address_additionalInformationPlaceholder),
        label = TextLabel(
            stringResource(R.string.Shipment_Address_extraInfoLabel),
            stringResource(R.string.Common_optionalHint)
        ),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        loadState = loadState,
        onValueChange = addressFormField.onChange
    )
}

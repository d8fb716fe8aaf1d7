/*
 * Renders the phone-number input of the buyer return form as a large Cactus text field that is
 * fully controlled by its caller. The caller holds the text and the error message, and each edit
 * goes to onFieldChanged.
 */
package it.subito.transactions.impl.actions.buyerreturn.composables.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.ui.compose.FieldSize
import app.ui.compose.LoadState
import app.ui.compose.TextLabel
import app.ui.compose.cactusTextField
import app.ui.theme.Dimensions
import android.text.TextUtils
import it.subito.transactions.impl.R

@Composable
internal fun PhoneFieldBlock(
    value: String,
    error: String?,
    onFieldChanged: (newValue: String) -> Unit,
) {
    // A null error gives a null load state, which is the normal look; any non-null message puts
    // the field in its error state.
    val loadState = if (error != null) LoadState.WithError(error) else null

    // The predicate accepts only text made entirely of digits, so "+39 123" fails it even though
    // the Phone keyboard offers "+" and space. It is remembered so the same lambda is passed on
    // every recomposition.
    cactusTextField(
        modifier = Modifier
            .testTag("FIELD_PHONE_TEST_TAG")
            .fillMaxWidth()
            .padding(top = Dimensions.spacingLg),
        text = value,
        onValueChange = onFieldChanged,
        placeholder = stringResource(R.string.buyer_return_phone_placeholder),
        label = TextLabel(stringResource(R.string.buyer_return_phone_label)),
        loadState = loadState,
        textFieldSize = FieldSize.Large,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone
        ),
        predicate = remember { { text: String -> TextUtils.isDigitsOnly(text) } }
    )
}

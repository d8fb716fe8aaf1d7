/*
 * Renders the buyer address as a clickable text field that is passed enabled = false, so the
 * caller acts on taps through onClick. The icon and its colour switch between an empty and a
 * filled address, and an invalid flow puts the field into an error state.
 */
package cyvirel.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.payment.fieldIconColor
import app.ui.compose.FieldSize
import app.ui.compose.LoadState
import app.ui.compose.TextFieldAffix
import app.ui.compose.TextLabel
import app.ui.compose.cactusTextField
import it.subito.transactions.impl.R

@Composable
fun AddressTextField(
    address: String,
    isValidFlow: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    cactusTextField(
        modifier = modifier,
        text = address,
        placeholder = stringResource(R.string.buyer_address_placeholder),
        label = TextLabel(stringResource(R.string.buyer_address_label)),
        loadState = if (isValidFlow) {
            null
        } else {
            LoadState.WithError(stringResource(R.string.buyer_address_form_address_error))
        },
        textFieldSize = FieldSize.Large,
        affixStyle = TextFieldAffix.WithIcon(
            icon = if (address.isEmpty()) {
                R.drawable.ic_lp_new_address
            } else {
                R.drawable.ic_chevron
            },
            overrideColor = fieldIconColor(address.isEmpty()),
        ),
        enabled = false,
        onClick = onClick,
    )
}

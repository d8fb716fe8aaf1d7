/*
 * Shows the buyer's billing information in a large text field whose icon and icon color depend on
 * whether any billing info has been entered.
 */
package cyvirel.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.payment.fieldIconColor
import app.ui.compose.cactusTextField
import app.ui.compose.FieldSize
import app.ui.compose.TextFieldAffix
import app.ui.compose.TextLabel

@Composable
fun BuyerInfoTextField(
    billingInfo: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The icon choice and fieldIconColor both depend on billingInfo.isEmpty(). An empty string
    // selects ic_id_card, and any non-empty text, even a single space, selects ic_badge. Taps are
    // forwarded to onClick.
    cactusTextField(
        modifier = modifier,
        text = billingInfo,
        placeholder = stringResource(R.string.information_button_text),
        label =
            TextLabel(
                label = stringResource(id = R.string.buyer_payment_label),
                optionalLabel = stringResource(id = R.string.buyer_payment_label_optional),
            ),
        affixStyle =
            TextFieldAffix.WithIcon(
                icon = if (billingInfo.isEmpty()) R.drawable.ic_id_card else R.drawable.ic_badge,
                overrideColor = fieldIconColor(billingInfo.isEmpty()),
            ),
        textFieldSize = FieldSize.Large,
        onClick = onClick,
    )
}

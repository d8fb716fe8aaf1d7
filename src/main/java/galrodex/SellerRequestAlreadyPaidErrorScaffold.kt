/*
 * Shows the error screen for a seller request that is no longer pending, by filling the shared
 * content-info scaffold with fixed texts, an icon and a single solid close button.
 */
package galrodex

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.action.MenuAction
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant

@Composable
fun SellerRequestAlreadyPaidErrorScaffold(
    onButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both callbacks go through unchanged, so the caller decides what closing does: onButtonClick
    // for the button, onToolbarButtonClick for the toolbar close.
    contentInfoScaffoldWithDefaults(
        titleRes = 2132019556,
        modifier = modifier,
        subtitleRes = R.string.trx_seller_request_non_pending_error_message,
        subtitleLabelRes = null,
        topBarTitleRes = R.string.transactions_seller_request_screen_toolbar_title,
        iconRes = 2131231296,
        buttons = listOf(
            MenuAction(
                labelRes = R.string.user_dialog_close_action,
                type = ButtonVariant.Solid,
                onClick = onButtonClick
            )
        ),
        onClose = onToolbarButtonClick,
    )
}

package screens

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.action.MenuAction
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.transactions.impl.R

/**
 * The seller's return confirmation page: the positive button confirms the return, the negative one and the toolbar's
 * close the page; the caller's snackbar shows on [scaffoldState].
 */
@Composable
fun SellerConfirmReturnScreen(
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState,
) {
    contentInfoScaffoldWithDefaults(
        titleRes = R.string.seller_return_confirmation_title,
        modifier = modifier,
        subtitleLabelRes = R.string.seller_return_confirmation_body,
        topBarTitleRes = R.string.seller_return_confirmation_header,
        buttons = listOf(
            MenuAction(R.string.seller_return_confirmation_positive_button, ButtonVariant.Solid, onPositiveButtonClick),
            MenuAction(R.string.seller_return_confirmation_negative_button, ButtonVariant.Outline, onNegativeButtonClick),
        ),
        scaffoldState = scaffoldState,
        onClose = onToolbarButtonClick,
    )
}

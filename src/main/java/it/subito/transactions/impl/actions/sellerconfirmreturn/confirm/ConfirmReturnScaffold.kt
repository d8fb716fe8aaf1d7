package it.subito.transactions.impl.actions.sellerconfirmreturn.confirm

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import app.compose.actions.rememberInputAction
import app.ui.action.MenuAction
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.transactions.impl.R

/**
 * The return confirmation page (the Kotlin form of the compiled ConfirmReturnContent lambda): the positive button
 * confirms the return, the negative one and the toolbar's close the page; the fragment's snackbar shows on
 * [scaffoldState].
 */
@Composable
fun ConfirmReturnContent(callback: SellerConfirmReturnFragment, scaffoldState: ScaffoldState) {
    contentInfoScaffoldWithDefaults(
        titleRes = R.string.seller_return_confirmation_title,
        subtitleLabelRes = R.string.seller_return_confirmation_body,
        topBarTitleRes = R.string.seller_return_confirmation_header,
        buttons = listOf(
            MenuAction(
                R.string.seller_return_confirmation_positive_button,
                ButtonVariant.Solid,
                rememberInputAction(callback, callback.model, SellerConfirmReturnViewIntent.OnPositiveButtonClick),
            ),
            MenuAction(
                R.string.seller_return_confirmation_negative_button,
                ButtonVariant.Outline,
                rememberInputAction(callback, callback.model, SellerConfirmReturnViewIntent.OnNegativeButtonClick),
            ),
        ),
        scaffoldState = scaffoldState,
        onClose = rememberInputAction(callback, callback.model, SellerConfirmReturnViewIntent.OnToolbarButtonClick),
    )
}

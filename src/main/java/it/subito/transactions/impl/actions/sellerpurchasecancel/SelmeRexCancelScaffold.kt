/*
 * Stateless layout for the seller cancel confirmation. It reads the title, subtitle and toolbar
 * texts from resources and passes them, with one action button, to the shared content-info
 * scaffold. It only forwards clicks through its two callbacks, so all behaviour belongs to the
 * caller.
 */
package it.subito.transactions.impl.actions.sellerpurchasecancel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import contentinfo.contentInfoScaffoldWithText
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.transactions.impl.R
import app.ui.theme.ThemeProvider
import app.ui.action.MenuAction

@Composable
fun SelmeRexCancelScaffold(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit,
) {
    val title = stringResource(id = R.string.lang_dmb_shared_transaction_seller_cancel_confirmation_title)
    val subtitle = stringResource(id = R.string.lang_dmb_shared_transaction_seller_cancel_confirmation_subtitle)
    val toolbarTitle = stringResource(id = R.string.lang_dmb_shared_transaction_seller_cancel_confirmation_toolbar_title)

    // info is passed as null. The toolbar close is wired to onToolbarButtonClick, and the single
    // outline MenuAction is wired to onButtonClick, which sends the intent that IntentObserver
    // turns into the cancel request.
    contentInfoScaffoldWithText(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        info = null,
        topBarTitle = toolbarTitle,
        iconRes = R.drawable.lang_ic_interpunto,
        paddingValues = PaddingValues(
            top = ThemeProvider.Dimensions.spacingXl,
            bottom = ThemeProvider.Dimensions.spacingMd
        ),
        onClose = onToolbarButtonClick,
        buttons = listOf(
            MenuAction(
                R.string.lang_dmb_shared_transaction_seller_cancel_confirmation_button,
                ButtonVariant.Outline,
                onButtonClick
            )
        )
    )
}

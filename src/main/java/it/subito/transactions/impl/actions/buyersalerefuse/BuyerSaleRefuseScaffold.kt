/*
 * Lays out the refuse-offer page through contentInfoScaffoldWithDefaults, with these parts: title,
 * icon and body from resources, a toolbar title, no subtitle label, extra-large top and medium
 * bottom padding, and a single outlined action.
 */
package it.subito.transactions.impl.actions.buyersalerefuse

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.action.MenuAction
import app.ui.theme.ThemeProvider
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.transactions.impl.R

/**
 * Holds no state of its own: both clicks are handed back to the caller, and modifier defaults to
 * the plain Modifier and is passed to the scaffold unchanged.
 */
@Composable
fun BuyerSaleRefuseScaffold(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit
) {
    // The single outlined menu action fires onButtonClick. The scaffold's own onButtonClick is the
    // toolbar button (onClose), so it receives onToolbarButtonClick.
    contentInfoScaffoldWithDefaults(
        modifier = modifier,
        titleRes = R.string.transaction_refuse_offer_page_title,
        iconRes = R.drawable.transaction_ic_refuse,
        subtitleRes = R.string.transaction_refuse_offer_page_body,
        subtitleLabelRes = null,
        topBarTitleRes = R.string.transaction_refuse_offer_page_toolbar_title,
        paddingValues = PaddingValues(
            top = ThemeProvider.Dimensions.spacingXl,
            bottom = ThemeProvider.Dimensions.spacingMd,
        ),
        buttons = listOf(
            MenuAction(
                labelRes = R.string.transaction_refuse_offer_page_action,
                type = ButtonVariant.Outline,
                onClick = onButtonClick
            )
        ),
        onClose = onToolbarButtonClick
    )
}

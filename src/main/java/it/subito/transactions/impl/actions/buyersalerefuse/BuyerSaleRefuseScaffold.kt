package it.subito.transactions.impl.actions.buyersalerefuse

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.action.MenuAction
import app.ui.theme.ThemeProvider
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.transactions.impl.R

@Composable
fun BuyerSaleRefuseScaffold(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit
) {
    // The single outlined menu action fires onButtonClick. The scaffold's own onButtonClick is the
    // toolbar button, so it receives onToolbarButtonClick.
    contentInfoScaffoldWithDefaults(
        contentInfoModifier = Modifier,
        title = R.string.transaction_refuse_offer_page_title,
        icon = R.drawable.transaction_ic_refuse,
        description = R.string.transaction_refuse_offer_page_body,
        toolbarTitle = R.string.transaction_refuse_offer_page_toolbar_title,
        contentInfoContentPadding = PaddingValues(
            top = ThemeProvider.Dimensions.spacingXl,
            bottom = ThemeProvider.Dimensions.spacingMd,
        ),
        actions = listOf(
            MenuAction(
                title = R.string.transaction_refuse_offer_page_action,
                buttonVariant = ButtonVariant.Outline,
                onClick = onButtonClick
            )
        ),
        onButtonClick = onToolbarButtonClick
    )
}

package it.subito.transactions.impl.actions.selleroffer.offer.composable

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.localColors

@Composable
fun SellerOfferTopBar(
    onToolbarButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The top bar uses the theme background, as the Scaffold does.
    val color = localColors.current
    // The navigation icon reports its clicks through onToolbarButtonClick.
    TopAppBar(
        modifier = modifier,
        title = { TopBarTitle() },
        navigationIcon = { TopBarButton(onToolbarButtonClick) },
        backgroundColor = color.background
    )
}

/*
 * Draws the seller offer screen's top app bar: a title on the theme background and a back button
 * as the navigation icon. Its only input is the click callback, which is passed straight to the
 * icon button, so the screen decides what going back does. The test tags on the title and the
 * button let UI tests find them.
 */
@file:JvmName("SellerOfferTopBarKt")

package it.subito.transactions.impl.actions.selleroffer.offer.composable

import androidx.compose.material.TopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.CactusThemeValues
import it.subito.transactions.impl.R
import app.ui.theme.localColors

@Composable
fun SellerOfferTopBar(
    onToolbarButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val color = localColors.current
    TopAppBar(
        modifier = modifier,
        title = { TopBarTitle() },
        navigationIcon = { TopBarButton(onToolbarButtonClick) },
        backgroundColor = color.background
    )
}

/** The bar's title (the compiled form is `TopBarTitleContent`). */
@Composable
private fun TopBarTitle() {
    // With Ellipsis, a title too long for its space is cut short and ends in an ellipsis instead
    // of being clipped.
    Text(
        text = stringResource(R.string.res_0x7f14094e),
        modifier = Modifier.testTag("topBarTitle"),
        color = CactusThemeValues.colors.text,
        overflow = TextOverflow.Ellipsis,
        style = CactusThemeValues.typography.h6,
    )
}

/** The back button, reporting its clicks to [onBack] (the compiled forms are `TopBarButton` and `TopBarIconContent`). */
@Composable
private fun TopBarButton(onBack: () -> Unit) {
    IconButton(onClick = onBack, modifier = Modifier.testTag("topBarButton")) {
        // contentDescription is null, so accessibility services get no label from the icon itself.
        Icon(painterResource(R.drawable.res_0x7f08040e), contentDescription = null, tint = CactusThemeValues.colors.iconColor)
    }
}

package it.subito.transactions.impl.actions.selleroffer.offer.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import it.subito.transactions.impl.actions.selleroffer.offer.SnackbarState
import app.ui.theme.Dimensions
import app.ui.theme.localColors

/**
 * Builds the seller offer screen. The snackbar is driven by snackbarState, and the bottom button
 * is enabled only when enabled is true.
 */
@Composable
fun SellerOfferScaffold(
    maxPrice: Int?,
    price: Int?,
    enabled: Boolean,
    onButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit,
    onPriceChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    message: String?,
    snackbarState: SnackbarState?
) {

    // The effect, the snackbar host and the Scaffold share this one remembered state, so they all
    // see the same snackbar.
    val scaffoldState: ScaffoldState = rememberScaffoldState()
    val focusManager = LocalFocusManager.current

    // Keyed on snackbarState, so a new state cancels the running effect and starts a fresh one.
    // Recompositions with an equal state do not show it again.
    LaunchedEffect(key1 = snackbarState, block = {
        showSnackbarEffect(
            snackbarState = snackbarState,
            focusManager = focusManager,
            scaffoldState = scaffoldState
        )
    })

    val color = localColors.current

    // The content keeps the Scaffold's top and bottom padding so it stays clear of the top bar and
    // the action bar. Its horizontal padding is replaced with spacingMd.
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = { SellerOfferTopBar(onToolbarButtonClick = onToolbarButtonClick) },
        bottomBar = {
            SellerOfferActionContent(
                enabled = enabled,
                onButtonClick = onButtonClick
            )
        },
        snackbarHost = {
            SellerOfferSnackbarHost(
                snackbarState = snackbarState,
                scaffoldState = scaffoldState
            )
        },
        backgroundColor = color.background,
        content = { contentPadding ->
            val contentModifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimensions.spacingMd,
                    top = contentPadding.calculateTopPadding(),
                    end = Dimensions.spacingMd,
                    bottom = contentPadding.calculateBottomPadding()
                )
            SellerOfferContent(
                price = price,
                onPriceChanged = onPriceChanged,
                modifier = contentModifier,
                message = message,
                maxPrice = maxPrice
            )
        }
    )
}

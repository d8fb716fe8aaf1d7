/*
 * Builds the seller offer screen as a scaffold with a top bar, a send button in the bottom bar,
 * the price content and a snackbar host. Price, limits and the button's enabled flag come from the
 * caller, and edits and clicks go back only through the callbacks. Each new snackbarState starts
 * an effect that closes the keyboard and shows its message through the scaffold's snackbar host
 * state. The host composable reads that same host state to draw the message, in a tone picked from
 * the same snackbarState.
 */
@file:JvmName("SellerOfferScaffoldKt")

package it.subito.transactions.impl.actions.selleroffer.offer.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.common.ui.compose.composables.snackbar.CactusSnackbar
import it.subito.common.ui.compose.composables.snackbar.SnackbarSize
import it.subito.common.ui.compose.composables.snackbar.SnackbarTone
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.selleroffer.offer.SnackbarState
import app.ui.theme.Dimensions
import app.ui.theme.localColors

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

    // Remembered, so the snackbar host state survives recompositions. The effect and the host must
    // share this one instance, or a shown message would have no host to draw it.
    val scaffoldState: ScaffoldState = rememberScaffoldState()
    val focusManager = LocalFocusManager.current

    // Keyed on snackbarState. A new, unequal value cancels any snackbar effect still running and
    // starts a fresh one, while recompositions with an equal value start nothing.
    LaunchedEffect(key1 = snackbarState, block = {
        showSnackbarEffect(
            snackbarState = snackbarState,
            focusManager = focusManager,
            scaffoldState = scaffoldState
        )
    })

    val color = localColors.current

    // The content keeps spacingMd on both sides and takes its top and bottom padding from the
    // scaffold. This places the price content between the top bar and the send button rather than
    // under them.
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

/** Shows [snackbarState]'s message, with the keyboard closed so that the snackbar is seen. */
private suspend fun showSnackbarEffect(snackbarState: SnackbarState?, focusManager: FocusManager, scaffoldState: ScaffoldState) {
    // A null state means there is nothing to show, so focus, and with it the keyboard, is left as
    // it is.
    if (snackbarState == null) return
    // The order matters: showSnackbar suspends until the snackbar goes away, so any step placed
    // after it would run only once the message is gone.
    focusManager.clearFocus()
    scaffoldState.snackbarHostState.showSnackbar(snackbarState.message)
}

/** The bottom bar: the button that sends the offer, enabled while the price is valid. */
@Composable
private fun SellerOfferActionContent(enabled: Boolean, onButtonClick: () -> Unit) {
    // The "sendOfferButton" tag lets UI tests find this button.
    cactusButton(
        Modifier
            .fillMaxWidth()
            .padding(Dimensions.spacingMd)
            .testTag("sendOfferButton"),
        stringResource(R.string.seller_offer_send_button),
        ComponentSize.Large,
        enabled = enabled,
        onClick = onButtonClick,
    )
}

/** The snackbars of the scaffold's state, in the tone of [snackbarState]'s type (a network error is a notice). */
@Composable
private fun SellerOfferSnackbarHost(snackbarState: SnackbarState?, scaffoldState: ScaffoldState) {
    // Only NetworkErrorType maps to Notice. Any other type, and a null state, is drawn as
    // Negative.
    val tone = if (snackbarState?.type == SnackbarState.SnackbarType.NetworkErrorType) SnackbarTone.Notice else SnackbarTone.Negative
    CactusSnackbar(scaffoldState.snackbarHostState, icon = null, snackbarSize = SnackbarSize.Medium, snackbarTone = tone)
}

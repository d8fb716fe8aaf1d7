package it.subito.transactions.impl.actions.selleroffer.offer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose.actions.rememberBlockAction
import app.compose.actions.rememberInputAction
import it.subito.common.ui.compose.composables.CactusLoadingDialog
import it.subito.transactions.impl.actions.selleroffer.offer.composable.SellerOfferScaffold

/**
 * The seller offer screen for [model], each callback dispatching its intent through [fragment]
 * (the fragment's content, as `SellerOfferContentComposable.java` holds it in compiled form).
 */
@Composable
internal fun SellerOfferContentComposable(fragment: SellerOfferFragment, model: ElreVikState) {
    val onToolbarButtonClick = rememberInputAction(fragment, fragment.model, ElreVikIntent.OnToolbarButtonClick)
    val onButtonClick = rememberInputAction(fragment, fragment.model, ElreVikIntent.OnButtonClick)
    SellerOfferScaffold(
        maxPrice = model.basePrice,
        price = model.price,
        enabled = model.buttonEnabled,
        onButtonClick = onButtonClick,
        onToolbarButtonClick = onToolbarButtonClick,
        onPriceChanged = rememberBlockAction(fragment, fragment.model, OnPriceChangedFactory),
        message = model.priceErrorMessage,
        snackbarState = model.snackbarState,
    )
    if (model.loading) {
        CactusLoadingDialog(Modifier.testTag("loader"))
    }
}

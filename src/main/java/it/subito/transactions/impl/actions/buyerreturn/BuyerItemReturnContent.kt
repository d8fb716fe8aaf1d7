package it.subito.transactions.impl.actions.buyerreturn

import androidx.compose.runtime.Composable
import app.compose.buyerreturn.BuyerReturnScreen
import it.subito.mviarchitecture.api.utils.Inject

/**
 * The return form over the fragment's model factory: closing finishes the screen, the confirmed return leads on
 * through the navigator.
 */
@Composable
internal fun BuyerItemReturnContent(fragment: BuyerItemReturnFragment) = Inject(
    viewModelFactory = fragment.viewModelFactory,
) {
    BuyerReturnScreen(
        onClose = { fragment.requireActivity().finish() },
        onNavigateToTyp = BuyerItemReturnActionNavigator(fragment),
    )
}

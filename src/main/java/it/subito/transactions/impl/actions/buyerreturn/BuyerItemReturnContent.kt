package it.subito.transactions.impl.actions.buyerreturn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import it.subito.mviarchitecture.api.utils.Inject

/**
 * The return form over the fragment's model factory: its content, [BuyerItemReturnContentLambda], closes the screen
 * and leads the confirmed return on through the navigator.
 */
@Composable
internal fun BuyerItemReturnContent(fragment: BuyerItemReturnFragment) = Inject(
    viewModelFactory = fragment.viewModelFactory,
) {
    BuyerItemReturnContentLambda(fragment).invoke(currentComposer, 0)
}

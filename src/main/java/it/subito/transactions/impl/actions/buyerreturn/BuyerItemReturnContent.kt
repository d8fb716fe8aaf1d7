package it.subito.transactions.impl.actions.buyerreturn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import it.subito.mviarchitecture.api.utils.Inject

/**
 * State is collected from the business logic, while view intents are dispatched to the view model.
 */
@Composable
internal fun BuyerItemReturnContent(fragment: BuyerItemReturnFragment) = Inject(
    factory = fragment.viewModelFactory,
) { bl: BuyerItemReturnBusinessLogic, vm: BuyerItemReturnViewModel ->
    BuyerItemReturnContent(
        state = bl.observe().collectAsState().value,
        viewIntentsDispatcher = vm,
    )
}

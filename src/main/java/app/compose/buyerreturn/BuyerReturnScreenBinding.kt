/*
 * Renders the buyer return screen for one UI state. It shows the form in the corporate theme and,
 * when the state asks for it, the reason picker bottom sheet on top. System back, dismissing the
 * sheet and picking an option each become a view intent to the model. The opt-in allows the
 * experimental Material 3 API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.buyerreturn

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl
import it.subito.transactions.impl.actions.buyerreturn.composables.components.ItemReturnReasonsBottomSheet
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnUIState
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnViewIntent
import app.ui.theme.CorporateTheme

internal class BuyerReturnScreenBinding(
    private val model: BuyerItemReturnModelImpl
) {
    @Composable
    operator fun invoke(
        impl: BuyerItemReturnModelImpl,
        state: BuyerItemReturnUIState
    ) {
        // While composed, system back closes the form as the toolbar's button does, rather than the default pop.
        BackHandler { model.emitIntent(BuyerItemReturnViewIntent.OnToolbarButtonClick) }
        CorporateTheme { BuyerReturnScreenLambda(state, impl) }
        // The sheet stays composed while the flag is true. Dismissing it only emits an intent, so
        // it closes once the model emits a state with the flag off.
        if (state.isBottomSheetVisible) {
            ItemReturnReasonsBottomSheet(
                onDismissRequest = { impl.emitIntent(BuyerItemReturnViewIntent.OnReasonBottomSheetDismissed) },
                onItemReturnReasonOptionClick = { impl.emitIntent(BuyerItemReturnViewIntent.OnReasonOptionClick(it)) },
            )
        }
    }
}

package app.compose.buyerreturn

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl
import it.subito.transactions.impl.actions.buyerreturn.composables.components.ItemReturnReasonsBottomSheet
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnState
import app.ui.theme.CorporateTheme

internal class BuyerReturnScreenBinding(
    private val model: BuyerItemReturnModelImpl
) {
    @Composable
    operator fun invoke(
        impl: BuyerItemReturnModelImpl,
        state: BuyerItemReturnState
    ) {
        // While composed, system back goes to model.backButtonPressed rather than the default pop.
        BackHandler { model.backButtonPressed() }
        CorporateTheme { BuyerReturnScreenLambda(state, impl) }
        // The sheet exists only while the flag is set; selection and dismissal are reported to
        // impl.
        if (state.isBottomSheetVisible) {
            ItemReturnReasonsBottomSheet(
                onReasonSelect = impl::reasonSelected,
                reasonList = null,
                dismissBottomSheet = impl::dismissBottomSheet
            )
        }
    }
}

package app.compose.buyerreturn

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import buyer.returns.state.BuyerReturnScaffoldState
import it.subito.mviarchitecture.api.utils.BindToComposable
import it.subito.mviarchitecture.api.utils.currentInjector
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl
import it.subito.common.ui.compose.getLocalColors

/**
 * Scroll and scaffold states default to remembered instances so they survive recomposition;
 * callers can pass their own to control or observe them.
 */
@Composable
fun BuyerReturnScaffold(
    state: BuyerReturnScaffoldState,
    onToolbarButtonClick: () -> Unit,
    onConfirmButtonClick: () -> Unit,
    onReasonFieldClick: () -> Unit,
    onDialogButtonClick: () -> Unit,
    onDescriptionValueChanged: (String) -> Unit,
    onPhoneValueChanged: (String) -> Unit,
    scrollState: ScrollState = rememberScrollState(),
    scaffoldState: ScaffoldState = rememberScaffoldState()
) {
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = { TopBarLambda(onToolbarButtonClick) },
        bottomBar = {
            BottomBarLambda(state, onConfirmButtonClick)
        },
        content = {
            ContentLambda(
                scrollState,
                state,
                onReasonFieldClick,
                onDescriptionValueChanged,
                onPhoneValueChanged,
                onDialogButtonClick
            )
        },
        backgroundColor = getLocalColors().current.background
    )
}

@Composable
fun BuyerReturnScreen(
    onClose: () -> Unit,
    onNavigateToTyp: (String) -> Unit,
    impl: BuyerItemReturnModelImpl = run {
        // The model is built by the injector provided to the composition
        val injector = currentInjector()
        // viewModel keeps one instance per ViewModelStoreOwner across configuration changes; the
        // factory runs only when none is stored yet.
        viewModel<BuyerItemReturnModelImpl> { injector.create(BuyerItemReturnModelImpl::class.java) }
    }
) {
    // A new binding is constructed on each run of this lambda; it holds no state of its own beyond
    // impl.
    BindToComposable(impl, ViewModelStateLambda(onClose, onNavigateToTyp)) { state ->
        BuyerReturnScreenBinding(impl).invoke(this, state)
    }
}

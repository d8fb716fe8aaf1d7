/*
 * Builds the buyer return form in Compose. BuyerReturnScreen gets the model, connects its effects
 * to the close and navigation callbacks, and renders each new state through
 * BuyerReturnScreenBinding. BuyerReturnScreenLambda turns the model's UI state into a
 * BuyerReturnScaffoldState and turns each user action into a view intent emitted to the model.
 * BuyerReturnScaffold holds no state of its own: it lays out the top bar, the confirm button in
 * the bottom bar, and the content, reading only the state it is given and reporting events through
 * its callbacks. Data goes from the model to the state to the scaffold, and events return as
 * intents.
 */
@file:JvmName("BuyerReturnComposables")

package app.compose.buyerreturn

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.CactusThemeValues
import buyer.returns.state.BuyerReturnScaffoldState
import it.subito.mviarchitecture.api.utils.BindToComposable
import it.subito.mviarchitecture.api.utils.getViewModelFactory
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnUIState
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnViewIntent

/**
 * The scroll and scaffold states default to remembered instances, so a caller can pass its own to
 * control them from outside.
 */
@Composable
@JvmName("buyerReturnScaffold")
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
    // Scaffold passes its inner padding as `it`. That padding goes first to ScaffoldContentLambda
    // so the content can keep clear of the bars. The dialog callback goes only to the content.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = { TopBarLambda(onToolbarButtonClick) },
        bottomBar = {
            ConfirmButtonContent(state, onConfirmButtonClick)
        },
        content = {
            ScaffoldContentLambda(
                it,
                scrollState,
                state,
                onReasonFieldClick,
                onDescriptionValueChanged,
                onPhoneValueChanged,
                onDialogButtonClick
            )
        },
        backgroundColor = CactusThemeValues.colors.background
    )
}

/** The form's top bar: its title, and the close icon that runs [onNavigationClick]. */
@Composable
internal fun TopBarLambda(onNavigationClick: () -> Unit) {
    // Ellipsis only shortens the title when it overflows the space the bar leaves for it.
    TopAppBar(
        title = {
            Text(
                stringResource(R.string.res_0x7f1401f9),
                color = CactusThemeValues.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                style = CactusThemeValues.typography.h6,
            )
        },
        navigationIcon = {
            IconButton(onClick = onNavigationClick) {
                // The button shows only an icon, so the content description is its only label for
                // accessibility services.
                Icon(
                    painterResource(R.drawable.res_0x7f08040e),
                    contentDescription = stringResource(R.string.res_0x7f140ae9),
                    tint = CactusThemeValues.colors.iconPrimary,
                )
            }
        },
        backgroundColor = CactusThemeValues.colors.surface,
    )
}

/** The return form's content: the model's state as the scaffold's, each action an intent to the model. */
@Composable
internal fun BuyerReturnScreenLambda(uiState: BuyerItemReturnUIState, model: BuyerItemReturnModelImpl) {
    // The state is built from positional arguments. Their order must match the constructor:
    // reason, description, phone, the two field errors, the confirm error resource, then the
    // loading flag.
    BuyerReturnScaffold(
        // A missing description or phone is an empty field.
        state = BuyerReturnScaffoldState(
            uiState.reason, uiState.description ?: "", uiState.phone ?: "", uiState.descriptionFieldError,
            uiState.phoneFieldError, uiState.confirmErrorResId, uiState.isPageLoading,
        ),
        onToolbarButtonClick = { model.emitIntent(BuyerItemReturnViewIntent.OnToolbarButtonClick) },
        onConfirmButtonClick = { model.emitIntent(BuyerItemReturnViewIntent.OnConfirmButtonClick) },
        onReasonFieldClick = { model.emitIntent(BuyerItemReturnViewIntent.OnReasonFieldClick) },
        onDialogButtonClick = DialogDismissAction(model, 0),
        onDescriptionValueChanged = { model.emitIntent(BuyerItemReturnViewIntent.OnDescriptionChanged(it)) },
        onPhoneValueChanged = { model.emitIntent(BuyerItemReturnViewIntent.OnPhoneChanged(it)) },
    )
}

/**
 * This is the screen's entry point. By default, viewModel returns the model already stored in the
 * current ViewModelStoreOwner, or else creates one through the factory lambda. The same instance
 * is therefore reused across recompositions.
 */
@Composable
@JvmName("buyerReturnScreen")
fun BuyerReturnScreen(
    onClose: () -> Unit,
    onNavigateToTyp: (IntegrationAction) -> Unit,
    impl: BuyerItemReturnModelImpl = run {
        // The model is built by the injector provided to the composition
        val injector = getViewModelFactory()
        // createSavedStateHandle reads the creation extras, which gives the model a
        // SavedStateHandle tied to the owner's saved state.
        viewModel<BuyerItemReturnModelImpl> { injector.create(BuyerItemReturnModelImpl::class.java, createSavedStateHandle()) }
    }
) {
    val effects = ReturnActionBinder(onClose, onNavigateToTyp, 0)
    // A new binding is made for each state, with impl as its model and as its argument. Both
    // receivers inside the binding are therefore the same instance.
    impl.BindToComposable({ effects(it) }) { _, state ->
        BuyerReturnScreenBinding(impl).invoke(impl, state)
    }
}

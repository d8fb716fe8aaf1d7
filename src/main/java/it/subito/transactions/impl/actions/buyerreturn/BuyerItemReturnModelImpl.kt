/*
 * Drives the buyer item-return screen as an MVI model. View intents either update the
 * business-logic state, emit an effect, or track a click and launch the confirm flow. Tracking ids
 * and the transaction kind come from the delegated IntegrationState. Every state change goes
 * through updateState, which rebuilds the whole state from the current one. The state, emitAction,
 * updateState and transactionRepository members are internal, so other code in the module can read
 * and change this model.
 */
package it.subito.transactions.impl.actions.buyerreturn

import app.transactions.mapping.tagTransactionType
import androidx.lifecycle.viewModelScope
import app.transactions.domain.ReturnReason
import app.integration.IntegrationState
import it.subito.mviarchitecture.api.MVIModel
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch
import app.tracking.event.Tracker2
import transactions.PaymentService

/**
 * message, subtitle, name and kind come from the delegated integrationScope. Tracking events send
 * message as itemId and subtitle as otherUserId; name is the transaction id.
 */
class BuyerItemReturnModelImpl(
    integrationScope: IntegrationState,
    private val tracker: Tracker2,
    contextProvider: DispatcherProvider,
    internal val transactionRepository: PaymentService
) : MVIModel<
        BuyerItemReturnBusinessLogicState,
        BuyerItemReturnUIState,
        BuyerItemReturnViewIntent,
        BuyerItemReturnEffect>(
        BuyerItemReturnBusinessLogicState(),
        BuyerItemReturnStateMapper(),
        contextProvider
    ),
    IntegrationState by integrationScope {

    /**
     * Tracks a view event on every resume, so the screen is tracked again each time it returns to
     * the foreground. The event is tagged with the transaction kind first.
     */
    override fun onResume() {
        BuyerItemReturnViewEvent(
            itemId = message,
            otherUserId = subtitle
        ).also {
            it.tagTransactionType(kind)
            tracker.track(it)
        }
    }

    override fun processIntent(intent: BuyerItemReturnViewIntent) {
        when (intent) {
            // The click event records the reason selected at tap time. It is tracked before the
            // confirm work starts, so it is logged whatever the outcome of that work.
            BuyerItemReturnViewIntent.OnConfirmButtonClick -> {
                BuyerItemReturnClickEvent(
                    itemId = message,
                    reason = state.reason,
                    otherUserId = subtitle
                ).also {
                    it.tagTransactionType(kind)
                    tracker.track(it)
                }
                // The work is launched in viewModelScope, so processIntent returns without waiting
                // and the work is cancelled along with the model.
                viewModelScope.launch { handleOnConfirmButtonClick() }
            }
            BuyerItemReturnViewIntent.OnReasonFieldClick -> updateState(
                isBottomSheetVisible = true
            )
            is BuyerItemReturnViewIntent.OnReasonOptionClick -> updateState(
                reason = intent.reason,
                isBottomSheetVisible = false
            )
            // Dismissing the sheet only hides it; any reason already chosen is kept.
            BuyerItemReturnViewIntent.OnReasonBottomSheetDismissed -> updateState(
                isBottomSheetVisible = false
            )
            // Closing emits an effect and leaves the state untouched.
            BuyerItemReturnViewIntent.OnToolbarButtonClick -> emitEffect(
                BuyerItemReturnEffect.Close
            )
            is BuyerItemReturnViewIntent.OnDescriptionChanged -> updateState(description = intent.value, descriptionFieldError = null)
            is BuyerItemReturnViewIntent.OnPhoneChanged -> updateState(phone = intent.value, phoneFieldError = null)
            // Clears confirmErrorType when the error dialog's button is tapped, leaving every
            // other field as it was.
            BuyerItemReturnViewIntent.OnErrorDialogButtonClick -> updateState(confirmErrorType = null)
        }
    }

    /**
     * Reads the latest state on each access, so two reads can differ if a state change happens in
     * between.
     */
    internal val state: BuyerItemReturnBusinessLogicState
        get() = currentState()

    internal fun emitAction(sideEffect: BuyerItemReturnEffect) = emitEffect(sideEffect)

    /**
     * Each parameter defaults to the current value, so callers name only the fields they change.
     * Passing null clears a nullable field; for example, updateState(phone = "x", phoneFieldError
     * = null) replaces the phone and clears its error.
     */
    internal fun updateState(
        reason: ReturnReason? = state.reason,
        description: String? = state.description,
        descriptionFieldError: String? = state.descriptionFieldError,
        phone: String? = state.phone,
        phoneFieldError: String? = state.phoneFieldError,
        isPageLoading: Boolean = state.isPageLoading,
        confirmErrorType: ReturnErrorType? = state.confirmErrorType,
        isBottomSheetVisible: Boolean = state.isBottomSheetVisible
    ) = setState(
        BuyerItemReturnBusinessLogicState(
            reason = reason,
            description = description,
            descriptionFieldError = descriptionFieldError,
            phone = phone,
            phoneFieldError = phoneFieldError,
            isPageLoading = isPageLoading,
            confirmErrorType = confirmErrorType,
            isBottomSheetVisible = isBottomSheetVisible
        )
    )
}

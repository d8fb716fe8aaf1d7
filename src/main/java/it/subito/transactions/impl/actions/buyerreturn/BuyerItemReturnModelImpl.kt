package it.subito.transactions.impl.actions.buyerreturn

import app.transactions.mapping.tagTransactionType
import androidx.lifecycle.viewModelScope
import com.criteo.publisher.g0_2
import app.transactions.domain.ReturnReason
import integration.BuyerItemReturnIntegrationScope
import it.subito.mviarchitecture.api.MVIModel
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch
import app.tracking.event.Tracker2
import transactions.PaymentService

/**
 * message, subtitle and kind come from the delegated integrationScope. Tracking events send
 * subtitle as itemId.
 */
class BuyerItemReturnModelImpl(
    integrationScope: BuyerItemReturnIntegrationScope,
    private val tracker: Tracker2,
    contextProvider: DispatcherProvider,
    private val transactionRepository: PaymentService
) : MVIModel<
        BuyerItemReturnBusinessLogicState,
        BuyerItemReturnViewIntent,
        BuyerItemReturnEffect>(
        BuyerItemReturnBusinessLogicState(),
        g0_2(),
        contextProvider
    ),
    BuyerItemReturnIntegrationScope by integrationScope {

    /**
     * Runs on every resume, so coming back to the screen logs the form view again.
     */
    override fun onResume() {
        BuyerItemReturnFormViewEvent(
            message = message,
            itemId = subtitle
        ).also {
            it.tagTransactionType(kind)
            tracker + it
        }
    }

    /**
     * Editing the description or phone also clears that field's error. Choosing a reason closes
     * the bottom sheet.
     */
    override fun processIntent(intent: BuyerItemReturnViewIntent) {
        when (intent) {
            BuyerItemReturnViewIntent.OnConfirmButtonClick -> {
                // The click is tracked before confirmation starts. reason is the current state and
                // may still be null.
                BuyerItemReturnClickEvent(
                    message = message,
                    reason = currentState.reason,
                    itemId = subtitle
                ).also {
                    it.tagTransactionType(kind)
                    tracker + it
                }
                // Confirmation runs in viewModelScope and is cancelled if the model is cleared.
                viewModelScope.launch { buyerItemReturnConfirmationContinuation() }
            }
            BuyerItemReturnViewIntent.OnReasonFieldClick -> updateState(
                isBottomSheetVisible = true
            )
            is BuyerItemReturnViewIntent.OnReasonOptionClick -> updateState(
                reason = intent.reason,
                isBottomSheetVisible = false
            )
            BuyerItemReturnViewIntent.OnReasonBottomSheetDismissed -> updateState(
                isBottomSheetVisible = false
            )
            BuyerItemReturnViewIntent.OnToolbarButtonClick -> emitSideEffect(
                BuyerItemReturnEffect.CloseEffect
            )
            is BuyerItemReturnViewIntent.OnDescriptionChanged -> updateState(description = intent.value, descriptionFieldError = null)
            is BuyerItemReturnViewIntent.OnPhoneChanged -> updateState(phone = intent.value, phoneFieldError = null)
            // Clearing confirmErrorType is what dismisses the error dialog.
            BuyerItemReturnViewIntent.OnErrorDialogButtonClick -> updateState(confirmErrorType = null)
        }
    }

    /**
     * Each omitted argument keeps its current value. For example, updateState(isBottomSheetVisible
     * = false) leaves the reason, texts and errors unchanged.
     */
    private fun updateState(
        reason: ReturnReason? = currentState.reason,
        description: String? = currentState.description,
        descriptionFieldError: String? = currentState.descriptionFieldError,
        phone: String? = currentState.phone,
        phoneFieldError: String? = currentState.phoneFieldError,
        isPageLoading: Boolean = currentState.isPageLoading,
        confirmErrorType: ReturnErrorType? = currentState.confirmErrorType,
        isBottomSheetVisible: Boolean = currentState.isBottomSheetVisible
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

package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import app.tracking.event.TrackerEventBase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.transactions.model.CheckoutFlow
import app.integration.IntegrationState
import it.subito.thread.api.Scheduler
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.common.domain.RetailType
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase
import it.subito.transactions.impl.hyperwallet.HyperwalletProxy
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.event.OneShotValue
import payout.isValidAddress
import transactions.PayoutService
import transactions.TransactionAddressService
import transactions.TransactionRemoteService
import resources.ResourcesProvider
import result.ModelResult
import sideeffect.SideEffectSource
import app.transactions.mapping.tagTransactionType
import ad.toggles.InfoLinksToggle
import app.tracking.event.Tracker2
import payment.TransactionLoader

/**
 * Screen model for the seller's first step: it accepts or confirms an offer, then routes to step
 * two or to transaction management. kind, name, integrationAction, retailType, offerId,
 * buttonLabel and message come from the delegated IntegrationState, and all state and side effects
 * go through viewStateHolder.
 */
internal class SellerKYCStepOneModelImpl(
    private val offerRepository: TransactionRemoteService,
    private val addressRepository: TransactionAddressService,
    private val getTransactionUseCase: GetTransactionUseCase,
    private val getWalletTypeUseCase: TransactionLoader,
    private val hyperwalletProxy: HyperwalletProxy,
    private val integrationScope: IntegrationState,
    private val resProvider: ResourcesProvider,
    private val paymentRepository: PayoutService,
    private val infoLinksToggle: InfoLinksToggle,
    private val tracker: Tracker2,
    private val throttler: Scheduler
) : ViewModel(),
    MellaTecPreviewInteractor,
    MviViewModel<SellerKYCStepOneViewState, SellerKYCStepOneEffect, SellerKYCStepOneViewIntent>,
    IntegrationState by integrationScope,
    ResourcesProvider by resProvider,
    Scheduler by throttler {

    /**
     * Computed once at construction, so these flags stay fixed for the model's lifetime.
     */
    private val isConfirmAvailability = integrationAction == IntegrationAction.SELLER_CONFIRM_AVAILABILITY

    private val isFullShipping = kind == CheckoutFlow.FULL_SHIPPING

    /**
     * The action is checked before kind, so SELLER_SHOW_PURCHASE gets the accepted toolbar
     * whatever the flow.
     */
    private val toolbarText: String = resProvider.getString(
        when {
            integrationAction == IntegrationAction.SELLER_SHOW_PURCHASE -> R.string.seller_actions_accepted_toolbar
            kind == CheckoutFlow.FULL_SHIPPING -> R.string.seller_actions_confirmed_toolbar
            kind == CheckoutFlow.SECURE_PAY -> R.string.seller_actions_secure_pay_confirmed_toolbar
            else -> 0
        }
    )

    private val titleText: String = resProvider.getString(
        when (integrationAction) {
            IntegrationAction.SELLER_SHOW_PURCHASE -> R.string.seller_actions_accepted_first_step_title
            else -> R.string.seller_actions_confirmed_first_step_title
        }
    )

    /**
     * Stored as resource ids rather than resolved strings, unlike the other texts. Any retail type
     * other than B2C gets the b2b text.
     */
    private val tosText: Int =
        if (retailType == RetailType.B2C) R.string.seller_actions_confirmed_first_step_tos_text_b2c
        else R.string.seller_actions_confirmed_first_step_tos_text_b2b
    private val tosLinkText: Int =
        if (retailType == RetailType.B2C) R.string.seller_actions_confirmed_first_step_tos_link_b2c
        else R.string.seller_actions_confirmed_first_step_tos_link_b2b
    private val confirmButtonText: String = resProvider.getString(
        when (kind) {
            CheckoutFlow.FULL_SHIPPING -> R.string.seller_actions_confirmed_second_step_confirm
            CheckoutFlow.SECURE_PAY -> R.string.seller_actions_confirmed_second_step_transfer_confirm
            else -> 0
        }
    )

    /**
     * Every screen starts in Loading with no page errors until loadData resolves.
     */
    private val viewStateHolder: MviModelImpl<SellerKYCStepOneViewState, SellerKYCStepOneEffect, SellerKYCStepOneViewIntent> =
        MviModelImpl(
            SellerKYCStepOneViewState(
                isConfirmAvailability = isConfirmAvailability,
                isFullShipping = isFullShipping,
                toolbarText = toolbarText,
                titleText = titleText,
                tosText = tosText,
                tosLinkText = tosLinkText,
                confirmButtonText = confirmButtonText,
                hasPageErrors = false,
                uiState = SellerKYCStepOneUiState.Loading
            ),
            false
        )

    /**
     * consume() returns null once the value has been taken, so an intent that is delivered again,
     * such as on re-observation, is ignored.
     */
    override val viewIntentObserver: Observer<OneShotValue<SellerKYCStepOneViewIntent>> =
        Observer { oneShot ->
            val intent = oneShot.consume() ?: return@Observer
            when (intent) {
                // Resetting hasPageErrors and returning to Loading makes the UI show progress
                // while loadData runs again.
                SellerKYCStepOneViewIntent.OnRetryButtonClicked -> {
                    // Loaded data is cleared before reloading
                    updateViewState(
                        getViewState().copy(
                            buyerAddress = null,
                            transaction = null,
                            payoutUser = null,
                            transferMethod = null,
                            walletType = null,
                            hasPageErrors = false,
                            uiState = SellerKYCStepOneUiState.Loading
                        )
                    )
                    loadData()
                }

                SellerKYCStepOneViewIntent.OnAcceptButtonClicked -> viewModelScope.scheduleDefault { startAcceptance() }

                SellerKYCStepOneViewIntent.OnRefuseButtonClicked -> viewModelScope.scheduleDefault { refuseAction() }

                SellerKYCStepOneViewIntent.OnConfirmButtonClicked -> viewModelScope.scheduleDefault { confirmTransferMethod() }

                SellerKYCStepOneViewIntent.OnToolbarButtonClicked -> sendSideEffect(SellerKYCStepOneEffect.ClosePage)

                SellerKYCStepOneViewIntent.OnBackButtonClicked -> sendSideEffect(SellerKYCStepOneEffect.NavigateBack)

                SellerKYCStepOneViewIntent.OnInfoIconClicked -> {
                    // Only FULL_SHIPPING gets the full sheet; SECURE_PAY and any other kind get
                    // the light one.
                    val sideEffect = when {
                        kind == CheckoutFlow.FULL_SHIPPING ->
                            SellerKYCStepOneEffect.ShowFullShippingInfoBottomSheet

                        else ->
                            SellerKYCStepOneEffect.ShowLightShippingInfoBottomSheet
                    }
                    sendSideEffect(sideEffect)
                }

                SellerKYCStepOneViewIntent.OnUserLinkClicked -> viewModelScope.scheduleDefault {
                    userLinkAction()
                }

                SellerKYCStepOneViewIntent.OnTransferMethodLinkClicked -> viewModelScope.scheduleDefault {
                    transferMethodLinkAction()
                }

                SellerKYCStepOneViewIntent.OnTosLinkClicked -> {
                    // The click is tracked before the URL opens. The URL follows the same
                    // B2C-or-else rule as tosText.
                    val trackerClickEvent = TrackerEventBase.ToSClickEvent(buttonLabel, message)
                    trackerClickEvent.tagTransactionType(kind)
                    tracker.track(trackerClickEvent)
                    val tosUrl = if (retailType == RetailType.B2C) {
                        infoLinksToggle.evaluate().b2cTosUrl
                    } else {
                        infoLinksToggle.evaluate().b2bTosUrl
                    }
                    sendSideEffect(SellerKYCStepOneEffect.OpenUrl(tosUrl))
                }

                is SellerKYCStepOneViewIntent.RefreshPayoutUser -> updateViewState(
                    getViewState().copy(
                        payoutUser = intent.payoutUser
                    )
                )

                is SellerKYCStepOneViewIntent.RefreshTransferMethod -> updateViewState(
                    getViewState().copy(
                        transferMethod = intent.transferMethod
                    )
                )
            }
        }

    /**
     * The view event is tracked once per onCreate, before data loading starts.
     */
    override fun onCreate() {
        val trackerViewEvent: TrackerEventBase = when (integrationAction) {
            IntegrationAction.SELLER_SHOW_PURCHASE -> TrackerEventBase.AcceptViewEvent(
                buttonLabel,
                message
            )

            else -> TrackerEventBase.ConfirmViewEvent(buttonLabel, message)
        }
        trackerViewEvent.tagTransactionType(kind)
        tracker.track(trackerViewEvent)
        loadData()
    }

    /**
     * The three loads run one after another in a single coroutine, each awaited before the next
     * starts. Only whether each succeeded is checked; their values are not written into the state.
     * Any single failure yields Error.
     */
    private fun loadData() {
        viewModelScope.launch {
            val transactionResult = loadTransaction()
            val walletTypeResult = loadWalletType()
            // FULL_SHIPPING reads payment info by offerId; every other kind reads the offer
            // payment by kind and name.
            val paymentResult = if (kind == CheckoutFlow.FULL_SHIPPING) loadPaymentInfo() else loadOfferPayment()

            if (transactionResult is ModelResult.ModelResultSuccess<*> &&
                walletTypeResult is ModelResult.ModelResultSuccess<*> &&
                paymentResult is ModelResult.ModelResultSuccess<*>
            ) {
                // The second-step title embeds the description, so both depend on the same action
                // and retail type.
                updateViewState(
                    getViewState().copy(
                        secondStepTitle = buildTitle(integrationScope, retailType),
                        secondStepDescription = buildDescription(integrationScope, retailType),
                        uiState = SellerKYCStepOneUiState.Loaded
                    )
                )
            } else {
                updateViewState(getViewState().copy(uiState = SellerKYCStepOneUiState.Error))
            }
        }
    }

    /**
     * The parameter named integrationAction is the whole IntegrationState. The result is null when
     * the action is not SELLER_SHOW_PURCHASE and kind is neither FULL_SHIPPING nor SECURE_PAY.
     */
    private fun buildTitle(integrationAction: IntegrationState, retailType: RetailType): String? {
        return if (integrationAction.integrationAction == IntegrationAction.SELLER_SHOW_PURCHASE) {
            resProvider.getFormattedString(
                R.string.seller_actions_accepted_second_step_title,
                buildDescription(integrationAction, retailType)
            )
        } else if (integrationAction.kind == CheckoutFlow.FULL_SHIPPING) {
            resProvider.getFormattedString(
                R.string.seller_actions_confirmed_second_step_available_title,
                buildDescription(integrationAction, retailType)
            )
        } else if (integrationAction.kind == CheckoutFlow.SECURE_PAY) {
            resProvider.getFormattedString(
                R.string.seller_actions_confirmed_second_step_available_title_secure_pay,
                buildDescription(integrationAction, retailType)
            )
        } else {
            null
        }
    }

    private fun buildDescription(integrationAction: IntegrationState, retailType: RetailType): String {
        // SELLER_SHOW_PURCHASE ignores retailType; otherwise any type other than B2C gets the b2b
        // description.
        return if (integrationAction.integrationAction == IntegrationAction.SELLER_SHOW_PURCHASE) {
            getString(R.string.seller_actions_accepted_second_step_description)
        } else if (retailType == RetailType.B2C) {
            getString(R.string.seller_actions_confirmed_second_step_available_description_b2c)
        } else {
            getString(R.string.seller_actions_confirmed_second_step_available_description_b2b)
        }
    }

    private fun startAcceptance() {
        val trackerEvent = TrackerEventBase.AcceptClickEvent(buttonLabel, message)
        trackerEvent.tagTransactionType(kind)
        tracker.track(trackerEvent)

        // The loading dialog stays open across acceptOffer and the follow-up call in
        // confirmAvailability.
        sendSideEffect(SellerKYCStepOneEffect.ShowLoadingDialog)
        viewModelScope.launch {
            // A failure value that is not a TransactionException makes the cast throw. The same
            // applies to every handleError call site.
            when (val result = offerRepository.acceptOffer(kind, name)) {
                is ModelResult.ModelResultSuccess<*> -> confirmAvailability()
                is ModelResult.ModelResultFailure<*> -> handleError(result.value as TransactionException)
            }
        }
    }

    /**
     * Every path here ends by dismissing the loading dialog opened by the caller, either directly
     * or through handleError. Flows other than FULL_SHIPPING fetch the transaction again before
     * navigating.
     */
    private fun confirmAvailability() {
        if (kind == CheckoutFlow.FULL_SHIPPING) {
            sendSideEffect(SellerKYCStepOneEffect.DismissLoadingDialog)
            // Step two always receives an address; an empty UserAddress is used when none is held.
            val toAddressPage = getViewState().buyerAddress ?: UserAddress()
            sendSideEffect(SellerKYCStepOneEffect.NavigateToKycStepTwo(toAddressPage))
        } else {
            viewModelScope.launch {
                when (val result = addressRepository.getTransaction(kind, name)) {
                    is ModelResult.ModelResultSuccess<*> -> {
                        sendSideEffect(SellerKYCStepOneEffect.DismissLoadingDialog)
                        sendSideEffect(SellerKYCStepOneEffect.NavigateToTransactionManagementPage)
                    }

                    is ModelResult.ModelResultFailure<*> -> {
                        handleError(result.value as TransactionException)
                    }
                }
            }
        }
    }

    private fun refuseAction() {
        sendSideEffect(SellerKYCStepOneEffect.NavigateToOfferRefusal)
    }

    /**
     * Confirmation acts only when isValidAddress returns false for the held payoutUser.
     */
    private fun confirmTransferMethod() {
        val currentState = getViewState()
        if (!currentState.payoutUser.isValidAddress()) {
            val user = currentState.payoutUser
            // A verified user who can already receive payments skips transfer method selection and
            // goes straight to confirmAvailability.
            if (user != null && user.isVerified() && user.canReceivePayments()) {
                val confirmClickEvent = TrackerEventBase.ConfirmClickEvent(buttonLabel, message)
                confirmClickEvent.tagTransactionType(kind)
                tracker.track(confirmClickEvent)
                confirmAvailability()
            } else {
                val transferMethod = currentState.transferMethod
                val payoutUser = currentState.payoutUser
                val trackerClickEvent = TrackerEventBase.ConfirmClickEvent(buttonLabel, message)
                trackerClickEvent.tagTransactionType(kind)
                tracker.track(trackerClickEvent)

                val transferMethodsToken = transferMethod?.getField("token")
                // Selection needs a payout user, a transfer method, its "token" field and
                // canReceivePayments. If any is missing, no request is sent and the page is
                // flagged with errors instead.
                if (payoutUser != null && transferMethod != null && transferMethodsToken != null && payoutUser.canReceivePayments()) {
                    sendSideEffect(SellerKYCStepOneEffect.ShowLoadingDialog)
                    viewModelScope.launch {
                        when (val result = paymentRepository.selectTransferMethod(name, transferMethodsToken)) {
                            is ModelResult.ModelResultSuccess<*> -> confirmAvailability()
                            is ModelResult.ModelResultFailure<*> -> handleError(result.value as TransactionException)
                        }
                    }
                } else {
                    updateViewState(getViewState().copy(hasPageErrors = true))
                }
            }
        }
    }

    private fun userLinkAction() {
        // The page error flag is cleared before leaving, so it is gone when the user returns.
        updateViewState(getViewState().copy(hasPageErrors = false))
        sendSideEffect(SellerKYCStepOneEffect.NavigateToUserFormPage(getViewState().payoutUser))
    }

    private fun transferMethodLinkAction() {
        // The page error flag is cleared here for the same reason.
        updateViewState(getViewState().copy(hasPageErrors = false))
        sendSideEffect(SellerKYCStepOneEffect.NavigateToPayoutPage)
    }

    /**
     * The dialog is dismissed first so every failure closes it whatever the error type. Conflict
     * forwards its cause to the already-active page; other errors show a bottom sheet.
     */
    private fun handleError(sideEffect: TransactionException) {
        sendSideEffect(SellerKYCStepOneEffect.DismissLoadingDialog)
        when (sideEffect) {
            is TransactionException.Conflict -> {
                sendSideEffect(SellerKYCStepOneEffect.NavigateToRequestAlreadyActive(sideEffect.causedBy))
            }

            is TransactionException.NetworkError -> {
                sendSideEffect(SellerKYCStepOneEffect.ShowErrorBottomSheet(R.string.generic_error_message))
            }

            else -> {
                sendSideEffect(SellerKYCStepOneEffect.ShowErrorBottomSheet(R.string.ad_gallery_common_network_error))
            }
        }
    }

    override val sideEffectLiveData: SideEffectSource<SellerKYCStepOneEffect> evaluate() = viewStateHolder.sideEffectLiveData

    override fun onPause() {
        viewStateHolder.onPause()
    }

    override fun onResume() {
        viewStateHolder.onResume()
    }

    override fun onStop() {
        viewStateHolder.onStop()
    }

    override fun onDestroy() {
        viewStateHolder.onDestroy()
    }

    /**
     * Updates elsewhere read this state, copy it and write it back whole, so each write replaces
     * the previous state entirely.
     */
    fun getViewState(): SellerKYCStepOneViewState = viewStateHolder.viewState

    fun updateViewState(viewState: SellerKYCStepOneViewState) {
        viewStateHolder.setViewState(viewState)
    }

    fun sendSideEffect(sideEffect: SellerKYCStepOneEffect) {
        viewStateHolder.emitSideEffect(sideEffect)
    }

    override val viewStateSource: MutableLiveData<SellerKYCStepOneViewState> evaluate() = viewStateHolder.viewStateSource

    private suspend fun loadTransaction() = getTransactionUseCase(
        GetTransactionUseCase.Input(kind, name),
    )

    private suspend fun loadOfferPayment() = paymentRepository.getOfferPayment(
        kind = kind,
        id = name
    )

    /**
     * Keyed by offerId rather than name, unlike loadOfferPayment and loadTransaction.
     */
    private suspend fun loadPaymentInfo() = paymentRepository.getPaymentInfo(offerId = integrationScope.offerId)

    private suspend fun loadWalletType() = getWalletTypeUseCase(integrationScope.offerId)
}

/*
 * Runs the seller's first step of a transaction: it fixes its texts from the integration state at
 * construction, loads data when created, and turns each view intent into a state change, a
 * tracking event or a one-shot side effect. Accepting calls reportIssue and then
 * confirmAvailability, which either opens step two for full shipping or calls findTransaction and
 * opens transaction management. Every failure goes to handleError, which closes the loading dialog
 * first. The shared state is one view-state snapshot, read with getViewState and replaced as a
 * whole with copy and updateViewState, while network work runs on viewModelScope.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import app.tracking.event.TrackerEventBase
import tracking2.ShipmentTrackerEvent
import app.core.Either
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
import app.transactions.mapping.tagTransactionType
import ad.toggles.InfoLinksToggle
import app.tracking.event.Tracker2
import payment.TransactionLoader

/**
 * Screen model for the seller's first step: it accepts or confirms an offer, then routes to step
 * two or to transaction management. kind, name, subtitle, integrationAction, retailType,
 * buttonLabel and message come from the delegated IntegrationState, and all state and side effects
 * go through viewStateHolder.
 */
internal class SellerKYCStepOneModelImpl(
    internal val offerRepository: TransactionRemoteService,
    private val addressRepository: TransactionAddressService,
    private val getTransactionUseCase: GetTransactionUseCase,
    private val getWalletTypeUseCase: TransactionLoader,
    internal val hwProxy: HyperwalletProxy,
    internal val integrationScope: IntegrationState,
    private val resProvider: ResourcesProvider,
    internal val paymentRepository: PayoutService,
    private val infoLinksToggle: InfoLinksToggle,
    private val tracker: Tracker2,
    private val throttler: Scheduler
) : ViewModel(),
    SellerKYCStepOneView,
    MviViewModel<SellerKYCStepOneViewState, SellerKYCStepOneEffect, SellerKYCStepOneViewIntent>,
    IntegrationState by integrationScope,
    ResourcesProvider by resProvider,
    Scheduler by throttler {

    /**
     * These flags and texts are read once from the delegated IntegrationState when the model is
     * built, so later changes to integrationScope do not change them.
     */
    private val isConfirmAvailability = integrationAction == IntegrationAction.SELLER_CONFIRM_AVAILABILITY

    private val isFullShipping = kind == CheckoutFlow.FULL_SHIPPING

    /**
     * SELLER_SHOW_PURCHASE is checked before kind. A show-purchase action in FULL_SHIPPING
     * therefore gets the accepted toolbar, not the confirmed one.
     */
    private val toolbarText: String = resProvider.getString(
        when {
            integrationAction == IntegrationAction.SELLER_SHOW_PURCHASE -> R.string.seller_actions_accepted_toolbar
            kind == CheckoutFlow.FULL_SHIPPING -> R.string.seller_actions_confirmed_toolbar
            kind == CheckoutFlow.SECURE_PAY -> R.string.seller_actions_secure_pay_confirmed_toolbar
            else -> 0
        }
    )

    /**
     * Every action except SELLER_SHOW_PURCHASE uses the confirmed title,
     * SELLER_CONFIRM_AVAILABILITY included.
     */
    private val titleText: String = resProvider.getString(
        when (integrationAction) {
            IntegrationAction.SELLER_SHOW_PURCHASE -> R.string.seller_actions_accepted_first_step_title
            else -> R.string.seller_actions_confirmed_first_step_title
        }
    )

    /**
     * The ToS text and link stay as resource ids, not resolved strings. Any retail type other than
     * B2C gets the b2b variants.
     */
    private val tosText: Int =
        if (retailType == RetailType.B2C) R.string.seller_actions_confirmed_first_step_tos_text_b2c
        else R.string.seller_actions_confirmed_first_step_tos_text_b2b
    private val tosLinkText: Int =
        if (retailType == RetailType.B2C) R.string.seller_actions_confirmed_first_step_tos_link_b2c
        else R.string.seller_actions_confirmed_first_step_tos_link_b2b
    /**
     * Only FULL_SHIPPING and SECURE_PAY choose a specific label here.
     */
    private val confirmButtonText: String = resProvider.getString(
        when (kind) {
            CheckoutFlow.FULL_SHIPPING -> R.string.seller_actions_confirmed_second_step_confirm
            CheckoutFlow.SECURE_PAY -> R.string.seller_actions_confirmed_second_step_transfer_confirm
            else -> 0
        }
    )

    /**
     * This must stay below the text fields. Kotlin runs property initialisers in declaration
     * order, so moving it up would put unset fields into the initial state. The screen starts in
     * Loading with all loaded data null and no page errors.
     */
    private val viewStateHolder: MviModelImpl<SellerKYCStepOneViewState, SellerKYCStepOneEffect, SellerKYCStepOneViewIntent> =
        MviModelImpl(
            SellerKYCStepOneViewState(
                isConfirmAvailability = isConfirmAvailability,
                isFullShipping = isFullShipping,
                toolbarText = toolbarText,
                titleText = titleText,
                confirmButtonText = confirmButtonText,
                bodyText = null,
                boldBodyText = null,
                tosText = tosText,
                tosLinkText = tosLinkText,
                originalPrice = null,
                prices = null,
                accountData = null,
                walletType = null,
                transferMethod = null,
                buyerAddress = null,
                hasPageErrors = false,
                uiState = SellerKYCStepOneUiState.Loading
            ),
            false
        )

    /**
     * When consume returns null, the handler returns without doing anything.
     */
    override val viewIntentObserver: Observer<OneShotValue<SellerKYCStepOneViewIntent>> =
        Observer { oneShot ->
            val intent = oneShot.consume() ?: return@Observer
            when (intent) {
                // Retry clears only the address, account, transfer method and wallet data. Prices,
                // originalPrice and the body texts keep their current values while loadData runs
                // again.
                SellerKYCStepOneViewIntent.OnRetryButtonClicked -> {
                    // Loaded data is cleared before reloading
                    updateViewState(
                        getViewState().copy(
                            buyerAddress = null,
                            accountData = null,
                            transferMethod = null,
                            walletType = null,
                            hasPageErrors = false,
                            uiState = SellerKYCStepOneUiState.Loading
                        )
                    )
                    viewModelScope.launch { loadData() }
                }

                // Accept, refuse, confirm and both link clicks run through schedule from the
                // delegated Scheduler. Toolbar, back, info and ToS clicks emit their effects
                // directly.
                SellerKYCStepOneViewIntent.OnAcceptButtonClicked -> viewModelScope.schedule { startAcceptance() }

                SellerKYCStepOneViewIntent.OnRefuseButtonClicked -> viewModelScope.schedule { refuseAction() }

                SellerKYCStepOneViewIntent.OnConfirmButtonClicked -> viewModelScope.schedule { confirmTransferMethod() }

                SellerKYCStepOneViewIntent.OnToolbarButtonClicked -> sendSideEffect(SellerKYCStepOneEffect.ClosePage)

                SellerKYCStepOneViewIntent.OnBackButtonClicked -> sendSideEffect(SellerKYCStepOneEffect.NavigateBack)

                // Any kind other than FULL_SHIPPING, SECURE_PAY included, gets the light shipping
                // sheet.
                SellerKYCStepOneViewIntent.OnInfoIconClicked -> {
                    val sideEffect = when {
                        kind == CheckoutFlow.FULL_SHIPPING ->
                            SellerKYCStepOneEffect.ShowFullShippingInfoBottomSheet

                        else ->
                            SellerKYCStepOneEffect.ShowLightShippingInfoBottomSheet
                    }
                    sendSideEffect(sideEffect)
                }

                SellerKYCStepOneViewIntent.OnUserLinkClicked -> viewModelScope.schedule {
                    userLinkAction()
                }

                SellerKYCStepOneViewIntent.OnTransferMethodLinkClicked -> viewModelScope.schedule {
                    transferMethodLinkAction()
                }

                // The click is tracked, tagged with kind, before the URL effect is sent. The
                // toggle is evaluated again on each click, so the URL reflects its current value.
                SellerKYCStepOneViewIntent.OnTosLinkClicked -> {
                    val trackerClickEvent = ShipmentTrackerEvent.ToSClickEvent(buttonLabel, message)
                    trackerClickEvent.tagTransactionType(kind)
                    tracker.track(trackerClickEvent)
                    val tosUrl = if (retailType == RetailType.B2C) {
                        infoLinksToggle.evaluate().tuttoSubito
                    } else {
                        infoLinksToggle.evaluate().tuttoSubitoPro
                    }
                    sendSideEffect(SellerKYCStepOneEffect.OpenUrl(tosUrl))
                }

                is SellerKYCStepOneViewIntent.RefreshPayoutUser -> updateViewState(
                    getViewState().copy(
                        accountData = intent.user
                    )
                )

                is SellerKYCStepOneViewIntent.RefreshTransferMethod -> updateViewState(
                    getViewState().copy(
                        transferMethod = intent.method
                    )
                )
            }
        }

    /**
     * The view event follows the same split as the title: an accept event for SELLER_SHOW_PURCHASE
     * and a confirm event for every other action. It is tracked before loading starts.
     */
    override fun onCreate() {
        val trackerViewEvent: TrackerEventBase = when (integrationAction) {
            IntegrationAction.SELLER_SHOW_PURCHASE -> ShipmentTrackerEvent.AcceptViewEvent(
                buttonLabel,
                message
            )

            else -> ShipmentTrackerEvent.ConfirmViewEvent(buttonLabel, message)
        }
        trackerViewEvent.tagTransactionType(kind)
        tracker.track(trackerViewEvent)
        viewModelScope.launch { loadData() }
    }

    /**
     * Reads action and kind from the passed state, not from the delegated one.
     * SELLER_SHOW_PURCHASE wins first. For example, SELLER_CONFIRM_AVAILABILITY with SECURE_PAY
     * and B2B gives the secure-pay title formatted with the b2b description. Kinds other than
     * FULL_SHIPPING and SECURE_PAY give null.
     */
    internal fun buildTitle(integrationAction: IntegrationState, retailType: RetailType): String? {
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

    /**
     * The accepted description ignores retailType. Otherwise B2C gets the b2c text and any other
     * type gets the b2b text.
     */
    internal fun buildDescription(integrationAction: IntegrationState, retailType: RetailType): String {
        return if (integrationAction.integrationAction == IntegrationAction.SELLER_SHOW_PURCHASE) {
            getString(R.string.seller_actions_accepted_second_step_description)
        } else if (retailType == RetailType.B2C) {
            getString(R.string.seller_actions_confirmed_second_step_available_description_b2c)
        } else {
            getString(R.string.seller_actions_confirmed_second_step_available_description_b2b)
        }
    }

    /**
     * The accept click is tracked before any network call, so it is recorded even when the call
     * fails.
     */
    private fun startAcceptance() {
        val trackerEvent = ShipmentTrackerEvent.AcceptClickEvent(buttonLabel, message)
        trackerEvent.tagTransactionType(kind)
        tracker.track(trackerEvent)

        // The loading dialog stays open across the acceptance and the follow-up call in
        // confirmAvailability.
        sendSideEffect(SellerKYCStepOneEffect.ShowLoadingDialog)
        viewModelScope.launch {
            // Right continues into confirmAvailability. Left goes to handleError, which closes the
            // dialog opened above.
            when (val result = offerRepository.reportIssue(kind, name)) {
                is Either.Right -> confirmAvailability()
                is Either.Left -> handleError(result.value)
            }
        }
    }

    /**
     * Runs after a successful acceptance and directly from confirmTransferMethod. Full shipping
     * makes no network call here, while the other kinds need findTransaction to succeed before
     * navigating.
     */
    internal fun confirmAvailability() {
        if (kind == CheckoutFlow.FULL_SHIPPING) {
            sendSideEffect(SellerKYCStepOneEffect.DismissLoadingDialog)
            // With no loaded buyer address, step two gets an empty UserAddress instead of null.
            val toAddressPage = getViewState().buyerAddress ?: UserAddress()
            sendSideEffect(SellerKYCStepOneEffect.NavigateToKycStepTwo(toAddressPage))
        } else {
            viewModelScope.launch {
                // The loading dialog stays open until findTransaction returns. It is closed either
                // here or in handleError.
                when (val result = addressRepository.findTransaction(kind, name)) {
                    is Either.Right -> {
                        sendSideEffect(SellerKYCStepOneEffect.DismissLoadingDialog)
                        sendSideEffect(SellerKYCStepOneEffect.NavigateToTransactionManagementPage)
                    }

                    is Either.Left -> {
                        handleError(result.value)
                    }
                }
            }
        }
    }

    private fun refuseAction() {
        sendSideEffect(SellerKYCStepOneEffect.NavigateToOfferRefusal)
    }

    /**
     * Confirmation needs a payout account with a complete address.
     */
    private fun confirmTransferMethod() {
        // One snapshot is used for every check below, so an intent that lands during this method
        // does not change the decision.
        val currentState = getViewState()
        // isValidAddress is called on the nullable accountData. When it is false, nothing is
        // tracked, emitted or flagged.
        if (currentState.accountData.isValidAddress()) {
            val user = currentState.accountData
            // Example: verificationInProgress false and canReceivePayments true confirm at once.
            // verificationInProgress true, or canReceivePayments false, falls to the
            // transfer-method branch.
            if (user != null && !user.verificationInProgress && user.canReceivePayments) {
                val confirmClickEvent = ShipmentTrackerEvent.ConfirmClickEvent(buttonLabel, message)
                confirmClickEvent.tagTransactionType(kind)
                tracker.track(confirmClickEvent)
                confirmAvailability()
            } else {
                val transferMethod = currentState.transferMethod
                val payoutUser = currentState.accountData
                val trackerClickEvent = ShipmentTrackerEvent.ConfirmClickEvent(buttonLabel, message)
                trackerClickEvent.tagTransactionType(kind)
                tracker.track(trackerClickEvent)

                // The token is taken from the transfer method's "token" field. A missing method or
                // field gives null.
                val transferMethodsToken = transferMethod?.getField("token")
                // Example: verificationInProgress true, canReceivePayments true and a token
                // present show the loading dialog and select the method. canReceivePayments false,
                // or a missing token, sets hasPageErrors instead.
                if (payoutUser != null && transferMethod != null && transferMethodsToken != null && payoutUser.canReceivePayments) {
                    sendSideEffect(SellerKYCStepOneEffect.ShowLoadingDialog)
                    // The coroutine gets this model and the token.
                    viewModelScope.launch { selectTransferMethodCoroutine(this@SellerKYCStepOneModelImpl, transferMethodsToken) }
                } else {
                    updateViewState(getViewState().copy(hasPageErrors = true))
                }
            }
        }
    }

    /**
     * Clears hasPageErrors before navigating, so the flag set by confirmTransferMethod is gone
     * when the user returns. accountData may be null here.
     */
    private fun userLinkAction() {
        updateViewState(getViewState().copy(hasPageErrors = false))
        sendSideEffect(SellerKYCStepOneEffect.NavigateToUserFormPage(getViewState().accountData))
    }

    /**
     * Clears the error flag the same way as userLinkAction before opening the payout page.
     */
    private fun transferMethodLinkAction() {
        updateViewState(getViewState().copy(hasPageErrors = false))
        sendSideEffect(SellerKYCStepOneEffect.NavigateToPayoutPage)
    }

    /**
     * The dialog is always dismissed first. Conflict opens the already-active page with causedBy,
     * NetworkError shows generic_error_message, and every other exception shows
     * ad_gallery_common_network_error.
     */
    internal fun handleError(sideEffect: TransactionException) {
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

    /**
     * Side effects, lifecycle calls and the state source are all forwarded to viewStateHolder, so
     * the view sees the holder's LiveData directly.
     */
    override val sideEffectLiveData get() = viewStateHolder.sideEffectLiveData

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
     * Each update elsewhere copies this value, so fields not named in the copy keep what the
     * holder last stored.
     */
    fun getViewState(): SellerKYCStepOneViewState = viewStateHolder.viewState

    fun updateViewState(viewState: SellerKYCStepOneViewState) {
        viewStateHolder.setViewState(viewState)
    }

    fun sendSideEffect(sideEffect: SellerKYCStepOneEffect) {
        viewStateHolder.emitSideEffect(sideEffect)
    }

    override val viewStateSource: MutableLiveData<SellerKYCStepOneViewState> get() = viewStateHolder.viewStateSource

    /**
     * loadTransaction and loadOfferPayment are keyed by kind and name, like the acceptance and
     * findTransaction calls.
     */
    internal suspend fun loadTransaction() = getTransactionUseCase.process(
        GetTransactionUseCase.Input(kind, name),
    )

    internal suspend fun loadOfferPayment() = paymentRepository.activateTransferMethod(kind, name)

    /**
     * Keyed by the seller's id (the integration's subtitle), unlike loadOfferPayment and loadTransaction.
     */
    internal suspend fun loadPaymentInfo() = paymentRepository.getTransferMethods(subtitle)

    /**
     * Keyed by subtitle, like loadPaymentInfo.
     */
    internal suspend fun loadWalletType() = getWalletTypeUseCase.process(subtitle)
}

/*
 * Drives a checkout cart screen: it loads billing info and a Braintree token into a State, renders
 * the fee summary, applies vouchers, launches in-app payment through the view and completes the
 * purchase via PromoteInteractor. Control usually runs startPurchaseFlow or retryPayment, then
 * loadCart, then renderState; onPayClick leads to startBraintreeFlow or to the billing-info
 * process; braintreeAuthorizationCompleted ends in handlePurchaseSuccess or handlePurchaseFailure.
 * All steps share the mutable state, so renderState must run before the payment or billing-detail
 * actions, which otherwise throw. Coroutines run on the main dispatcher under one SupervisorJob
 * that onDestroy cancels.
 */
package it.subito.promote.impl.cart

import app.billing.BillingInfo
import app.billing.BillingInfoRepository
import app.billing.BillingInfoStatus
import app.core.Either
import promote.api.AgreementType
import feature.toggles.FeatureFlags
import feature.toggles.HoustonTracker
import ad.toggles.TechEventsEnabledToggle
import it.subito.braintree.api.BraintreeException
import it.subito.cmp.impl.CmpConsentStatusProviderImpl
import it.subito.arrow.utils.getOrThrow
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.UnhandledPromoteEntryPointException
import it.subito.promote.api.model.Fee
import it.subito.promote.api.model.PaidOption
import it.subito.promote.impl.R
import it.subito.promote.impl.domain.PromoteInteractor
import it.subito.promote.impl.domain.PurchaseException
import it.subito.promote.impl.networking.toNetworkName
import it.subito.thread.api.DispatcherProvider
import it.subito.thread.api.safeLaunch
import app.voucher.promote.PromoteVoucherUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import session.credentials.CredentialsStore
import fees.summary.FeeSummaryInput
import fees.summary.FeeSummaryUseCase
import techevents.MappingTrackerEvent
import app.features.di.Paid3dsMinAmountToggle
import app.features.di.PromoteVoucherEnabledToggle
import app.tracking.event.FirebaseEvent
import app.tracking.event.Tracker2
import app.voucher.promote.DiscountedCart
import app.voucher.promote.PromoteItem
import app.voucher.promote.PromoteVoucherError
import kotlin.coroutines.CoroutineContext

internal class CartPresenter(
    private val promoteInteractor: PromoteInteractor,
    private val billingInfoInteractor: BillingInfoRepository,
    internal val contextProvider: DispatcherProvider,
    private val view: CartView,
    private val adId: String,
    private val talviTec: ArrayList<PaidOption>,
    private val fees: List<Fee>,
    private val entryPoint: PromoteEntryPoint,
    private val source: String?,
    private val credentialsRepository: CredentialsStore,
    internal val tracker: Tracker2,
    private val paidOption3DSMinAmountToggle: Paid3dsMinAmountToggle,
    private val validateVoucherUseCase: PromoteVoucherUseCase,
    private val promoteVoucherToggle: PromoteVoucherEnabledToggle,
    private val buildSummaryUseCase: FeeSummaryUseCase,
    private val getTotalCartUseCase: GetTotalCartUseCase,
    private val houstonTracker: HoustonTracker,
    private val techEventsEnabledToggle: TechEventsEnabledToggle,
    internal val cmpConsentStatusProvider: CmpConsentStatusProviderImpl,
) : CartVoucherActions, CoroutineScope {

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope;
     * once onDestroy cancels it, later launches in this scope do not run.
     */
    private val scopeJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + scopeJob

    /**
     * Stays null until renderState runs; the checkNotNull callers throw IllegalStateException
     * before then, while the state?.copy updates leave it null.
     */
    var state: State? = null

    override fun onVoucherFocused() {
        tracker.track(CartTrackerEvent.VoucherInputFocus(entryPoint))
    }

    override fun addVoucherClick(voucher: String) {
        launch {
            // The use case receives every fee and paid option as line items, so the voucher is
            // validated against the full cart.
            val input = PromoteVoucherUseCase.Input(
                voucher = voucher,
                adId = adId,
                talviTec = buildTransactionItems(),
                entryPoint = entryPoint.toNetworkName()
            )
            val result = validateVoucherUseCase.process(input)
            when (result) {
                is Either.Right -> {
                    // Order on success: the voucher is stored first so a later purchase sends it,
                    // the summary is redrawn with the discounts, and totalAmount is recomputed
                    // from the same discounts so the payment amount includes them.
                    val discountedPromoteCart = result.value
                    updateVoucher(voucher)
                    updateSummary(discountedPromoteCart)
                    view.showVoucherApplied(voucher)
                    state = state?.copy(
                        totalAmount = getTotalCartUseCase.transform(
                            GetTotalCartUseCase.GetTotalCartInput(
                                fees = fees,
                                talviTec = talviTec,
                                discounts = discountedPromoteCart
                            )
                        )
                    )
                    tracker.track(event = CartTrackerEvent.ApplyPromocode(entryPoint = entryPoint))
                }

                is Either.Left -> {
                    // Generic and network errors show a fixed global message; the other four cases
                    // pass the error's info to the voucher field.
                    when (val value = result.value) {
                        is PromoteVoucherError.GenericError -> view.showError(R.string.default_purchase_error)
                        is PromoteVoucherError.NetworkError -> view.showError(R.string.payperads_error_retrieving_talvitec)
                        is PromoteVoucherError.Unauthorized -> view.showVoucherError(value.info)
                        is PromoteVoucherError.ValidationError -> view.showVoucherError(value.info)
                        is PromoteVoucherError.VoucherNotFound -> view.showVoucherError(value.info)
                        is PromoteVoucherError.TooManyRequestsError -> view.showVoucherError(value.info)
                    }
                }
            }
        }
    }

    /**
     * Fees come first and paid options follow, each in list order; one fee and two paid options
     * give three items.
     */
    private fun buildTransactionItems(): List<PromoteItem> {
        return fees.map { fee ->
            PromoteItem(
                price = fee.price,
                name = fee.name,
                type = PromoteItem.PromoteItemType.FEE
            )
        }.plus(
            talviTec.map { paidOption ->
                PromoteItem(
                    price = paidOption.price,
                    name = paidOption.name,
                    type = PromoteItem.PromoteItemType.PAID_OPTION
                )
            }
        )
    }

    /**
     * If state is still null, only the view is updated; applyBillingInfoState re-renders the name
     * or the billing prompt.
     */
    fun onBillingInfoChanged(billingInfo: BillingInfo) {
        state = state?.copy(billingInfo = billingInfo)
        applyBillingInfoState(billingInfo)
    }

    fun onBillingInfoError() {
        view.showError(R.string.payperads_error_retrieving_billing_info)
    }

    /**
     * Payment starts directly without re-checking isValid, which resumes the flow that onPayClick
     * diverted to the billing process.
     */
    fun onBillingInfoConfirmed(billingInfo: BillingInfo) {
        state = state?.copy(billingInfo = billingInfo)
        startBraintreeFlow()
    }

    /**
     * A valid private profile with invoice false shows the missing-info prompt, one with invoice
     * true shows "name surname", and a company shows its name or an empty string. A valid private
     * profile whose privateInfo is null matches no branch, so the view is left unchanged.
     */
    private fun applyBillingInfoState(billingInfo: BillingInfo) {
        if (billingInfo.isValid) {
            when {
                !billingInfo.isCompany && billingInfo.privateInfo?.invoice == false -> {
                    view.showPrivateInfoMissing()
                }

                !billingInfo.isCompany && billingInfo.privateInfo?.invoice == true -> {
                    // The !! cannot throw here because the branch condition invoice == true
                    // already requires privateInfo to be non-null.
                    view.showName(
                        "${billingInfo.privateInfo!!.name} ${billingInfo.privateInfo!!.surname}"
                    )
                }

                billingInfo.isCompany -> {
                    view.showName(billingInfo.companyInfo?.companyName ?: "")
                }
            }
        } else {
            view.showBillingInfoDetails()
        }
    }

    fun showBillingInfoDetails() {
        checkNotNull(state) { "state must not be null here" }.also { state ->
            view.showBillingInfo(billingInfo = state.billingInfo)
        }
    }

    fun onTermsClick() {
        // Tracking of the agreement is skipped for EDIT_AD, but the terms screen opens for every
        // entry point.
        if (entryPoint != PromoteEntryPoint.EDIT_AD) {
            tracker.track(
                CartActionEvent.CartActionEventFactory.create(entryPoint, AgreementType.TERMS_OF_SERVICE)
            )
        }
        view.launchTermsOfService()
    }

    fun onCloseClick() {
        // MANAGE_ADS, HOMEPAGE and AD_PROLONG close at once as cancelled; EDIT_AD asks for
        // confirmation without tracking; AD_INSERT tracks and then asks.
        when (entryPoint) {
            PromoteEntryPoint.MANAGE_ADS, PromoteEntryPoint.HOMEPAGE, PromoteEntryPoint.AD_PROLONG -> {
                tracker.track(flowCanceledEvent(entryPoint))
                view.setPurchaseCancelled()
                view.finish()
            }

            PromoteEntryPoint.EDIT_AD -> {
                view.showSkipPaymentDialog()
            }

            PromoteEntryPoint.AD_INSERT -> {
                tracker.track(flowCanceledEvent(entryPoint))
                view.showSkipPaymentDialog()
            }
        }
    }

    /**
     * Throws for EDIT_AD; onCloseClick never passes it, since that branch does not build this
     * event.
     */
    private fun flowCanceledEvent(entryPoint: PromoteEntryPoint): FlowCanceledEvent {
        return when (entryPoint) {
            PromoteEntryPoint.MANAGE_ADS, PromoteEntryPoint.HOMEPAGE -> FlowCanceledEvent.Promote
            PromoteEntryPoint.AD_INSERT -> FlowCanceledEvent.Aif
            PromoteEntryPoint.AD_PROLONG -> FlowCanceledEvent.Aif
            else -> throw UnhandledPromoteEntryPointException(entryPoint)
        }
    }

    fun onPayClick() {
        checkNotNull(state) { "state must not be null here" }.also { cartUiState ->
            if (entryPoint != PromoteEntryPoint.EDIT_AD) {
                tracker.track(
                    CartActionEvent.CartActionEventFactory.create(entryPoint, AgreementType.PURCHASE)
                )
            }
            // Invalid billing info sends the user to the billing process, and
            // onBillingInfoConfirmed later continues from there.
            if (cartUiState.billingInfo.isValid) {
                startBraintreeFlow()
            } else {
                view.showBillingInfoProcess(billingInfo = cartUiState.billingInfo)
            }
        }
    }

    private fun startBraintreeFlow() {
        checkNotNull(state) { "state must not be null here" }.also { cartUiState ->
            tracker.track(FirebaseEvent("cart_display_braintree"))

            // 3DS is required when forced by a previous failure or above the configured amount
            val force3DS = cartUiState.force3DS ||
                (cartUiState.totalAmount > FeatureFlags.get(paidOption3DSMinAmountToggle))
            try {
                view.launchInAppPayment(
                    token = cartUiState.braintreeToken,
                    totalAmount = cartUiState.totalAmount,
                    force3DS = force3DS,
                    userName = credentialsRepository.getCredentials()?.username,
                    billingInfo = cartUiState.billingInfo
                )
            } catch (exception: BraintreeException) {
                tracker.track(FirebaseEvent("cart_braintree_error"))

                view.showError(R.string.default_purchase_error)
            }
        }
    }

    fun braintreeAuthorizationCompleted(nonce: String) {
        checkNotNull(state) { "state must not be null here" }.also { cartUiState ->
            if (isFromSyvoNex()) {
                view.showProgressState(true)
                view.showContent(false)
            } else {
                view.showPaymentProcessingDialog()
            }

            // The coroutine uses the cartUiState captured before launch, so the total and voucher
            // sent are those at authorization time.
            launch {
                val fetchTalviTec = promoteInteractor.fetchTalviTecForEntryPoint(
                    adId,
                    source,
                    nonce,
                    talviTec,
                    fees,
                    entryPoint,
                    cartUiState.totalAmount,
                    cartUiState.voucher
                )
                when (fetchTalviTec) {
                    is Either.Right -> {
                        // A Right whose value is null still counts as success and only skips the
                        // purchase tracking event.
                        handlePurchaseSuccess(transactionId = fetchTalviTec.value?.transactionId)
                    }
                    is Either.Left -> handlePurchaseFailure(fetchTalviTec.value)
                }
            }
        }
    }

    private fun handlePurchaseFailure(exception: Exception) {
        if (FeatureFlags.get(techEventsEnabledToggle)) {
            tracker.track(MappingTrackerEvent)
        }

        // Setting force3DS makes the next startBraintreeFlow request 3DS whatever the amount; only
        // loadCart, which builds a new State, resets it.
        if (exception is PurchaseException.Required3DSException) {
            state = state?.copy(force3DS = true)
        }

        if (isFromSyvoNex()) {
            view.showProgressState(false)
            view.showContent(true)
            view.showError(R.string.default_purchase_error)
        } else {
            view.showProcessingPaymentFailureDialog()
            view.dismissPaymentProcessing()
        }
    }

    private fun handlePurchaseSuccess(transactionId: String?) {
        transactionId?.let {
            tracker.track(
                PurchaseTrackerEvent(
                    entryPoint = entryPoint,
                    transactionId = transactionId
                )
            )
        }

        // Each success sends this topic plus exactly one branch-specific topic.
        houstonTracker.track(topic = "vo_purchase_success")
        if (isFromSyvoNex()) {
            houstonTracker.track(topic = "promote_purchase_success")
        } else {
            houstonTracker.track(topic = "aif_purchase_success")
        }

        // The billing reload is fired and not awaited, and its result is discarded; it keeps
        // running after finish until onDestroy cancels the scope.
        launch {
            billingInfoInteractor.loadBillingInfo(BillingInfoStatus.VALID_BILLING_INFO)
        }

        if (isFromSyvoNex()) {
            view.showProgressState(false)
            view.showContent(true)
        } else {
            view.dismissPaymentProcessing()
        }
        view.setPurchaseSucceeded()
        view.finish()
    }

    fun showProgress() {
        view.showLoading(true)
    }

    fun onSkipPaymentClicked() {
        tracker.track(CartDialogEvent.SkipPaymentDialogShownEvent.instance)
    }

    fun onSkipPaymentDismissed() {
        tracker.track(CartDialogEvent.NoContinueDialogEvent.instance)
        view.cancelDialog()
    }

    fun onSkipPaymentConfirmed() {
        tracker.track(CartDialogEvent.YesAbandonDialogEvent.instance)
        view.setPurchaseCancelled()
        view.finish()
    }

    fun onBraintreeError() {
        if (FeatureFlags.get(techEventsEnabledToggle)) {
            tracker.track(MappingTrackerEvent)
        }
        view.showError(R.string.default_purchase_error)
    }

    /**
     * Replaces the whole state and shows the summary without discounts; the voucher button's
     * visibility follows the toggle.
     */
    fun renderState(state: State) {
        this.state = state
        applyBillingInfoState(state.billingInfo)
        loadSummary(null)
        view.showProgressState(false)
        view.showContent(true)

        view.showCartButton(visibility = FeatureFlags.get(promoteVoucherToggle))
    }

    /**
     * The displayed total comes from buildSummaryUseCase, while State.totalAmount comes from
     * getTotalCartUseCase; both receive the same fees, paid options and discounts.
     */
    private fun loadSummary(discountedPromoteCart: DiscountedCart?) {
        val summaryResult = buildSummaryUseCase.buildSummary(
            FeeSummaryInput(
                fees = fees,
                talviTec = talviTec,
                discounts = discountedPromoteCart
            )
        )
        view.showSummary(summaryResult.totalAmount, summaryResult.summaryList)
    }

    fun onDestroy() {
        scopeJob.cancel()
    }

    fun startPurchaseFlow() {
        view.showLoading(false)
        view.showProgressState(true)
        loadCart()
    }

    fun retryPayment() {
        view.showProgressState(true)
        loadCart()
    }

    private fun loadCart() {
        // Billing info loads before the token; if either getOrThrow throws, renderState is never
        // reached and the outcome depends on safeLaunch.
        safeLaunch {
            val billingInfo = billingInfoInteractor.loadBillingInfo(BillingInfoStatus.VALID_BILLING_INFO).getOrThrow()
            val braintreeToken = promoteInteractor.getBraintreeToken().getOrThrow()
            // Every fresh State resets force3DS to false and clears the voucher, discarding any
            // earlier 3DS requirement or applied voucher.
            renderState(
                State(
                    billingInfo = billingInfo,
                    braintreeToken = braintreeToken,
                    force3DS = false,
                    totalAmount = getTotalCartUseCase.transform(
                        GetTotalCartUseCase.GetTotalCartInput(
                            fees = fees,
                            talviTec = talviTec,
                            discounts = null
                        )
                    ),
                    voucher = null
                )
            )
        }
    }

    private fun updateVoucher(voucher: String) {
        state = state?.copy(voucher = voucher)
    }

    private fun updateSummary(discountedPromoteCart: DiscountedCart) {
        loadSummary(discountedPromoteCart)
    }

    /**
     * Reverts addVoucherClick: the voucher is cleared, and both the summary and totalAmount are
     * rebuilt with no discounts.
     */
    fun refreshSummary() {
        state = state?.copy(voucher = null)
        loadSummary(discountedPromoteCart = null)
        state = state?.copy(
            totalAmount = getTotalCartUseCase.transform(
                GetTotalCartUseCase.GetTotalCartInput(
                    fees = fees,
                    talviTec = talviTec,
                    discounts = null
                )
            )
        )
    }

    /**
     * These two entry points share the inline-progress UI and the promote success topic.
     */
    private fun isFromSyvoNex() =
        entryPoint == PromoteEntryPoint.MANAGE_ADS || entryPoint == PromoteEntryPoint.HOMEPAGE
}

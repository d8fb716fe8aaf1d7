/*
 * Runs the buyer's payment-finalize screen, from loading prices through paying and on to the
 * completed purchase. The presenter holds two pieces of state. `state` holds the payment data:
 * prices, billing info, address, nonce, voucher, shipping info, rates and the force-3DS flag.
 * `uiState` holds what the fragment draws, and it changes only through `updateUiState`, which also
 * pushes it to the fragment. Loading runs start, refreshPaymentData, validateState and
 * onRestorePurchaseData. Paying runs onPayClick, startBraintreeAuthorization,
 * braintreeAuthorizationSucceeded, the address send and the finalize use case, then
 * onPurchaseCompleted or onPurchaseError. Coroutines run on the main dispatcher under one
 * SupervisorJob that stop cancels, and most UI work casts `view` to CyviRelFragment after checking
 * isAttached.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import app.tracking.event.FirebaseEvent as BundleEvent
import app.tracking.event.FirebaseEvent as SimpleEvent
import app.tracking.event.Tracker2
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import ad.toggles.EnvironmentToggle
import ad.toggles.InfoLinksToggle
import app.billing.BillingInfo
import app.billing.PrivateInfo
import ads2.Category2 as Categories
import app.category2.CategoryNames
import com.oblera.shared.events.schema.EventType
import feature.toggles.HoustonTracker
import session.credentials.CredentialsStore as CredentialsRepository
import app.transactions.domain.DeliveryPointType
import app.integration.ErrorContent as IntegrationError
import app.integration.IntegrationState
import it.subito.braintree.api.BraintreeException
import it.subito.resources.impl.AppResourcesProvider
import it.subito.settings.billinginfo.api.BillingInfoEntryPoint
import it.subito.thread.api.DispatcherProvider
import it.subito.thread.api.Scheduler
import it.subito.thread.api.launchWithSupervisorScope
import it.subito.thread.impl.ThrottlerImpl as Throttler
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.common.domain.RetailType
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.api.common.payment.VoucherItem
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase.CyviRelFinalizeUseCase3
import it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase.CyviRelValidationUseCase
import it.subito.transactions.impl.common.repositories.ShipmentRepositoryImpl as MMTRepositoryImpl
import transactions.PayoutService as PaymentRepositoryImpl
import it.subito.transactions.impl.common.repositories.ServicePointRepositoryImpl
import it.subito.transactions.impl.proximity.domain.BaseRatePrices
import it.subito.transactions.impl.shipment.domain.ShippingInfo
import it.subito.transactions.impl.shipment.domain.UserAddressFormAction
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.ui3.dismissLoadingDialog
import app.logging.Logs
import tracking.api.MarketingCloudEventBuilder
import tracking.api.TrackingEventType
import okhttp3.HttpUrl
import app.core.Either
import app.transactions.model.BottomSheetDialogProvider
import app.voucher.promote.PromoteVoucherError as VoucherError
import app.voucher.promote.PromoteVoucherUseCase
import app.voucher.promote.DiscountedCart as VoucherValidation
import app.voucher.promote.TransactionItem as VoucherPurchaseItem
import app.text.PriceFormatter
import app.transactions.mapping.tagTransactionType
import promotion.PromotionType
import app.shipping.address.formatAddress
import app.shipping.address.hasServicePoint
import transactions.toggles.ExperimentBooleanToggle as RemovePayPalToggle
import transactions.toggles.TransactionsThreeDsMinAmountToggle as Transactions3DSMinAmountToggle
import transactions.toggles.TransactionsVoucherEnabledToggle as TransactionsVoucherToggle
import app.transactions.model.CheckoutFlow as TransactionType
import ads2.UrnUtils

/**
 * Presenter that is also a coroutine scope and a lifecycle observer. It takes the flow's fields
 * (name, message, subtitle, kind, isVisible, retailType) from the delegated IntegrationState and
 * takes schedule from the delegated throttler. Nearly every UI call casts `view` to
 * CyviRelFragment, so any other CyviRelLifecycleOwner fails with a ClassCastException at the first
 * such call.
 */
internal class CyviRelPresenter(
    internal val view: CyviRelLifecycleOwner,
    private val contextProvider: DispatcherProvider,
    internal val stateValidationUseCase: CyviRelValidationUseCase,
    private val paymentFinalizationUseCase: CyviRelFinalizeUseCase3,
    private val paymentRepository: PaymentRepositoryImpl,
    internal val validateVoucherUseCase: PromoteVoucherUseCase,
    private val infoLinksToggle: InfoLinksToggle,
    internal val tracker: Tracker2,
    private val houstonTracker: HoustonTracker,
    private val transactions3DSMinAmountToggle: Transactions3DSMinAmountToggle,
    private val transactionsVoucherToggle: TransactionsVoucherToggle,
    private val addressRepository: MMTRepositoryImpl,
    private val proximityRepository: ServicePointRepositoryImpl,
    private val resourcesProvider: AppResourcesProvider,
    private val credentialsRepository: CredentialsRepository,
    private val removePayPalToggle: RemovePayPalToggle,
    private val integrationScope: IntegrationState,
    private val environmentToggle: EnvironmentToggle,
    private val throttler: Throttler,
) : CoroutineScope,
    DefaultLifecycleObserver,
    IntegrationState by integrationScope,
    Scheduler by throttler {

    /**
     * Parent of every coroutine started through `launch` here. Because it is a SupervisorJob, one
     * failing child does not cancel its siblings. Once stop cancels it, later launches in this
     * scope are cancelled at once.
     */
    private val job = SupervisorJob()

    // The flow's fields under the names this page reads: the transaction, the ad, the other party, the flow, buy now.
    private val transactionId get() = name
    private val adUrn get() = message
    private val trackingId get() = subtitle
    private val transactionType get() = kind
    private val isBuyNow get() = isVisible

    /**
     * Payment data used to pay and to redraw. applyValidationResult replaces it whole, while the
     * other writers copy it field by field. Keeping prices here lets start redraw without a
     * reload.
     */
    var state: CyviRelContract.State = CyviRelContract.State()

    /**
     * Rendered screen state. Each change is a copy of the latest value, so successive
     * updateUiState calls stack. It has a private setter so that every change goes through
     * updateUiState.
     */
    internal var uiState: CyviRelState = CyviRelState()
        private set

    /**
     * Combines the main dispatcher with `job`, so launched blocks run on the main thread and can
     * touch the fragment directly.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher.plus(job)

    /**
     * True from CREATED upward, which includes STARTED and RESUMED. Code run after a suspension
     * checks this before drawing, so it does not touch a destroyed view.
     */
    internal val isAttached: Boolean
        get() = view.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

    /**
     * Tracks the page view, then shows the tip link. If prices are already held in `state`, it
     * redraws from them with no request. Otherwise it reloads.
     */
    fun start() {
        val event = CyviRelPageViewEvent(trackingId, adUrn)
        event.tagTransactionType(transactionType)
        tracker.track(event)

        // B2C retail gets one text/link resource pair and every other retail type gets the other
        // pair. Both ids are chosen by the same test, so text and link always match.
        val textResId = if (retailType == RetailType.B2C) 2132017689 else 2132017687
        val urlResId = if (retailType == RetailType.B2C) 2132017688 else 2132017686
        (view as CyviRelFragment).showTipLink(textResId, urlResId)

        // Local copy because `state` is a mutable property. Kotlin cannot smart-cast
        // `state.prices` to non-null on the property itself.
        val state = state
        if (state.prices != null) {
            onRestorePurchaseData(
                prices = state.prices,
                billingInfo = state.billingInfo,
                userAddress = state.userAddress,
                voucher = state.voucher,
                shippingInfo = state.addressInfo,
                baseRatePrices = state.rates,
            )
        } else {
            refreshPaymentData()
        }
    }

    /**
     * Cancels every coroutine of this scope, including an address send or finalize call that is
     * still in flight.
     */
    fun stop() {
        job.cancel()
    }

    fun reload() {
        refreshPaymentData()
    }

    /**
     * Drops prices, billing info, address and nonce so that the reload fetches them fresh. The
     * voucher, shipping info, rates and force3DS are kept.
     */
    fun resetAndReload() {
        state = state.copy(
            prices = null,
            billingInfo = null,
            userAddress = null,
            nonce = null,
        )
        refreshPaymentData()
    }

    fun onAddressSaved(address: UserAddress) {
        onAddressSaved(
            state = state,
            address = address,
        )
    }

    /**
     * Updates the billing label and stores the billing info, with no payment started.
     */
    fun onBillingInfoSaved(
        billingInfo: BillingInfo,
    ) {
        onBillingInfoSaved(
            state = state,
            billingInfo = billingInfo,
        )
    }

    /**
     * Same as onBillingInfoSaved, but starts authorization at once. It needs `state.nonce` and
     * prices to be set, otherwise startBraintreeAuthorization throws.
     */
    fun onBillingInfoSavedAndRetry(
        billingInfo: BillingInfo,
    ) {
        onBillingInfoSaved(
            state = state,
            billingInfo = billingInfo,
        )

        startBraintreeAuthorization()
    }

    /**
     * Opens the error sheet with no error object. The billing source matches neither the Braintree
     * case nor a retry button, so the sheet gets the default title and message and no buttons.
     */
    fun onBillingInfoError() {
        showError(
            view = view,
            error = null,
            source = ErrorSource.BillingInfoSource,
        )
    }

    fun onBackClick() {
        trackAbandonedAndFinish()
    }

    fun onCloseClick() {
        trackAbandonedAndFinish()
    }

    fun showGenericError() {
        showIntegrationError(
            view = view,
            error = IntegrationError.GenericErrorContent.INSTANCE,
        )
    }

    /**
     * Only destination-type and service-point errors can be retried. Each one replays its request
     * with the value stored when that request failed. A null or any other source does nothing. If
     * no errored value was stored, nothing runs either.
     */
    fun onErrorRetry(
        source: ErrorSource?,
    ) {
        when (source) {
            ErrorSource.DestinationTypeSource -> {
                uiState.erroredDestinationType?.let {
                    onDestinationTypeClick(
                        destinationType = it,
                    )
                }
            }

            ErrorSource.ServicePointSource -> {
                uiState.erroredServicePoint?.let {
                    servicePointUpdateSucceeded(
                        servicePoint = it,
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * Known keys open the address form or the billing screen through the delegated scheduler with
     * 200L. Any other key is ignored.
     */
    fun infoDataLinkClicked(key: String) {
        if (key == "USER_ADDRESS_DATA_KEY") {
            schedule(200L) {
                openAddressForm()
            }
        } else if (key == "BILLING_INFO_DATA_KEY") {
            schedule(200L) {
                openBillingInfo()
            }
        }
    }

    /**
     * Tracks the click, then opens in the fragment's tabs launcher the info link from the toggle
     * for the matching retail type: the first link for B2C, the second for all others.
     */
    fun infoLinkClicked() {
        val event = InfoLinkClickEvent(trackingId, adUrn)
        event.tagTransactionType(transactionType)
        tracker.track(event)

        val url = if (retailType == RetailType.B2C) {
            infoLinksToggle.evaluate().tuttoSubitoPro
        } else {
            infoLinksToggle.evaluate().tuttoSubito
        }

        val fragment = view as CyviRelFragment
        val tabsLauncher = fragment.tabsLauncher
        tabsLauncher.launch(fragment.requireContext(), url)
    }

    /**
     * Tracks only the page view. Unlike start, it does not tag the transaction type.
     */
    fun trackImpression() {
        tracker.track(CyviRelPageViewEvent(trackingId, adUrn))
    }

    fun tipLinkClicked() {
        schedule(200L) {
            app.adin.MiscHelpers.navigateToAction(
                R.id.action_paymentFragment_to_addressDiscoveryBottomSheet,
                (view as CyviRelFragment).findNavController(),
            )
        }
    }

    /**
     * Opens the service point list for the current shipping info. When `state.addressInfo` is
     * null, nothing is navigated.
     */
    fun onServicePointEditClick() {
        schedule(200L) {
            state.addressInfo?.let {
                (view as CyviRelFragment).findNavController().navigate(
                    ToServicePointsListDirections(it),
                )
            }
        }
    }

    /**
     * Clears the voucher in both state and UI, including any inline voucher error. It then
     * revalidates so that prices are drawn without the discount.
     */
    fun removeVoucher() {
        state = state.copy(
            voucher = null,
        )
        updateUiState(
            uiState.copy(
                voucherCode = null,
                voucherError = null,
            ),
        )
        validateState()
    }

    fun onPayClick() {
        // The destination only feeds tracking. With an unknown transaction type this returns
        // before tracking or any checks. Full shipping with no destination yet flags the missing
        // destination and returns.
        val destination = when (transactionType) {
            TransactionType.SECURE_PAY -> DeliveryPointType.USER_ADDRESS.value
            TransactionType.FULL_SHIPPING -> uiState.destinationType?.value ?: run {
                updateUiState(
                    uiState.copy(
                        isDestinationTypeError = true,
                    ),
                )
                return
            }
            TransactionType.UNKNOWN -> return
        }

        val event = PayClickEvent(trackingId, adUrn, destination)
        event.tagTransactionType(transactionType)
        tracker.track(event)

        // Billing info is needed only when the prices hold fees to pay. With no prices, no billing
        // info or no address, every flag below falls back to the case that stops or skips.
        val isBillingInfoEnabled = state.prices?.containFeesToPay ?: false
        val isBillingInfoValid = state.billingInfo?.isValid ?: false
        val isDestinationTypeMissing = uiState.isShippingMethodsBlockVisible && uiState.destinationType == null
        // A missing service point counts only when the service point destination is chosen and the
        // shipping methods block is shown. A user address destination or no destination never
        // triggers it.
        val isServicePointMissing = when (uiState.destinationType) {
            DeliveryPointType.SERVICE_POINT -> uiState.isShippingMethodsBlockVisible && uiState.servicePoint == null
            DeliveryPointType.USER_ADDRESS -> false
            null -> false
        }

        when {
            // The first true case wins, so errors appear one at a time: address, then destination,
            // then service point. For example, a valid address with the service point destination
            // chosen but no point picked sets only isServicePointError.
            state.userAddress?.valid != true -> {
                updateUiState(
                    uiState.copy(
                        isValidAddress = false,
                    ),
                )
            }

            isDestinationTypeMissing -> {
                updateUiState(
                    uiState.copy(
                        isDestinationTypeError = true,
                    ),
                )
            }

            isServicePointMissing -> {
                updateUiState(
                    uiState.copy(
                        isServicePointError = true,
                    ),
                )
            }

            // With no fees to pay, billing details are not collected. A blank billing info is
            // stored and authorization starts at once.
            !isBillingInfoEnabled -> {
                state = state.copy(
                    billingInfo = emptyBillingInfo(),
                )
                startBraintreeAuthorization()
            }

            // Fees are due but the billing info is missing or invalid, so the billing screen opens
            // with the stored info or a blank one. Payment does not start here.
            !isBillingInfoValid -> {
                val billingInfo = state.billingInfo ?: emptyBillingInfo()
                val fragment = view as CyviRelFragment
                val billingInfoRouter = fragment.billingInfoRouter
                fragment.startActivityForResult(
                    billingInfoRouter.createBillingInfoIntent(billingInfo, BillingInfoEntryPoint.AD_TRANSACTION),
                    2930,
                )
            }

            else -> startBraintreeAuthorization()
        }
    }

    /**
     * Logs the failure and shows the Braintree error sheet with no error object, which selects the
     * Braintree title and message.
     */
    fun braintreeAuthorizationFailed() {
        Logs.forest.i("Buyer cart: braintree auth error")

        showError(
            view = view,
            error = null,
            source = ErrorSource.BraintreeSource,
        )
    }

    fun braintreeAuthorizationSucceeded(
        nonce: String,
    ) {
        Logs.forest.i("Buyer cart: braintree auth completed")

        // The loading dialog opens before the coroutine so that it covers the address send and the
        // finalize call. Every failure path below dismisses it again when attached.
        if (isAttached) {
            (view as CyviRelFragment).showLoadingDialog(2132019142)
        }

        launch {
            try {
                // Used only as a check. With neither a voucher total nor prices, this throws an
                // IllegalStateException before any request is sent.
                state.voucher?.total
                    ?: state.prices?.total
                    ?: throw IllegalStateException(
                        "Buyer cart: state's prices cannot be null here, after braintree authorization succeeded",
                    )

                // Sends the chosen address id to the shipment side first, using an empty string
                // when no address is stored. Payment is finalized only after this succeeds.
                val addressResult = addressRepository.sendUserAddress(
                    transactionType,
                    transactionId,
                    state.userAddress?.id ?: "",
                )

                when (addressResult) {
                    is Either.Left -> {
                        // On a failed address send with the view gone, nothing is shown and the
                        // purchase is not attempted.
                        if (isAttached) {
                            (view as CyviRelFragment).dismissLoadingDialog()
                            showError(
                                view = view,
                                error = addressResult.value,
                                source = ErrorSource.BraintreeSource,
                            )
                        }
                    }

                    is Either.Right -> {
                        // Finalizes with the whole current state and the nonce from the
                        // authorization. A Right value counts as a completed purchase and a Left
                        // value as a purchase error.
                        val result = paymentFinalizationUseCase.process(
                            CyviRelFinalizeUseCase3.Input(
                                state,
                                nonce,
                            ),
                        )

                        when (result) {
                            is Either.Right -> onPurchaseCompleted()
                            is Either.Left -> onPurchaseError(result.value)
                        }
                    }
                }
            } catch (e: TransactionException) {
                // A TransactionException thrown anywhere in the block takes the same error path as
                // a Left result from the finalize use case.
                onPurchaseError(e)
            }
        }
    }

    fun onDestinationTypeClick(destinationType: DeliveryPointType) {
        // Clears the chosen destination before the request, so no destination shows as selected
        // while it is pending or after it fails.
        updateUiState(
            uiState.copy(
                destinationType = null,
            ),
        )

        launch {
            (view as CyviRelFragment).showLoadingDialog(2132018544)

            val result = proximityRepository.sendPayload(
                transactionType,
                transactionId,
                destinationType,
            )

            when (result) {
                is Either.Left -> {
                    // A failure also stores the requested destination, so onErrorRetry can resend
                    // it from the error sheet.
                    if (!isAttached) return@launch

                    updateUiState(
                        uiState.copy(
                            erroredDestinationType = destinationType,
                        ),
                    )

                    (view as CyviRelFragment).dismissLoadingDialog()
                    showError(
                        view = view,
                        error = result.value,
                        source = ErrorSource.DestinationTypeSource,
                    )

                    return@launch
                }

                is Either.Right -> {
                    if (!isAttached) return@launch

                    // When a voucher is applied, it is rechecked against prices read again after
                    // the change. If that refresh fails, it shows its own sheet, and the
                    // destination below is still applied.
                    state.voucher?.code?.let {
                        refreshVoucher(it)
                    }
                }
            }

            // Applied only after a successful send. It clears both error flags and shows the
            // address block only for the user-address destination.
            updateUiState(
                uiState.copy(
                    destinationType = destinationType,
                    erroredDestinationType = null,
                    isDestinationTypeError = false,
                    voucherCode = state.voucher?.code,
                    isAddressInfoVisible = destinationType == DeliveryPointType.USER_ADDRESS,
                ),
            )

            validateState()
        }
    }

    /**
     * Sends the picked service point, following the same pattern as onDestinationTypeClick. A
     * failure stores the point for retry, and a success refreshes any voucher and then stores the
     * point. Unlike onDestinationTypeClick, it does not check isAttached after the request.
     */
    fun servicePointUpdateSucceeded(servicePoint: ServicePoint) {
        launch {
            (view as CyviRelFragment).showLoadingDialog(2132018544)

            val result = proximityRepository.sendServicePoint(
                transactionType,
                transactionId,
                servicePoint,
            )

            when (result) {
                is Either.Left -> {
                    updateUiState(
                        uiState.copy(
                            erroredServicePoint = servicePoint,
                        ),
                    )

                    (view as CyviRelFragment).dismissLoadingDialog()
                    showError(
                        view = view,
                        error = result.value,
                        source = ErrorSource.ServicePointSource,
                    )

                    return@launch
                }

                is Either.Right -> {
                    state.voucher?.code?.let {
                        refreshVoucher(it)
                    }
                }
            }

            // Setting a service point also clears the destination-type error, since a point
            // implies that destination.
            updateUiState(
                uiState.copy(
                    servicePoint = servicePoint,
                    erroredServicePoint = null,
                    isServicePointError = false,
                    isDestinationTypeError = false,
                    voucherCode = state.voucher?.code,
                ),
            )

            validateState()
        }
    }

    /**
     * Single writer of `uiState`. It stores the new value and passes it to the fragment in the
     * same call, so the two never drift apart.
     */
    internal fun updateUiState(newState: CyviRelState) {
        uiState = newState
        (view as CyviRelFragment).updateCyviRelState(newState)
    }

    /**
     * Puts the screen in its progress state when attached, then revalidates. The validation runs
     * even when detached.
     */
    private fun refreshPaymentData() {
        if (isAttached) {
            val fragment = view as CyviRelFragment
            fragment.setProgressVisible(true)
            fragment.setLoadingVisible(false)
            fragment.hideError()
        }

        validateState()
    }

    private fun validateState() {
        launchWithSupervisorScope {
            renderStateCoroutine()
        }
    }

    /**
     * Rebuilds `state` from the validation output. Fields that are not passed, such as force3DS,
     * take State's default. It then redraws with the same values.
     */
    internal fun applyValidationResult(output: CyviRelValidationUseCase.ValidState) {
        state = CyviRelContract.State(
            addressInfo = output.addressInfo,
            rates = output.rates,
            prices = output.prices,
            billingInfo = output.billingInfo,
            userAddress = output.userAddress,
            nonce = output.nonce,
            voucher = output.voucher,
            adInfo = output.adInfo,
        )

        onRestorePurchaseData(
            prices = output.prices,
            billingInfo = output.billingInfo,
            userAddress = output.userAddress,
            voucher = output.voucher,
            shippingInfo = output.addressInfo,
            baseRatePrices = output.rates,
        )
    }

    /**
     * Shows the integration error and hides both progress and content. Nothing happens when the
     * view is detached.
     */
    internal fun showIntegrationError(
        view: CyviRelLifecycleOwner,
        error: IntegrationError,
    ) {
        if (isAttached) {
            val fragment = view as CyviRelFragment
            fragment.showIntegrationError(error)
            fragment.setProgressVisible(false)
            fragment.setLoadingVisible(false)
        }
    }

    // Re-reads the prices and validates the applied voucher code against them
    private suspend fun refreshVoucher(code: String) {
        // Re-reads prices through activateTransferMethod. On failure it shows the voucher error
        // sheet and leaves the voucher and prices unchanged.
        val prices = when (val result = paymentRepository.activateTransferMethod(transactionType, transactionId)) {
            is Either.Right -> result.value
            is Either.Left -> {
                showError(
                    view = view,
                    error = result.value,
                    source = ErrorSource.VoucherSource,
                )
                return
            }
        }

        state = state.copy(
            prices = prices,
        )

        // The voucher service gets the list id parsed from the ad URN, or the whole URN when
        // parsing yields null. It also gets each price item's amount and type.
        val adId = UrnUtils.getListId(adUrn) ?: adUrn
        val items = prices.itemsList.map {
            VoucherPurchaseItem(it.amount, it.type)
        }

        val validation = validateVoucherUseCase.process(
            PromoteVoucherUseCase.Input(
                voucher = code,
                adId = adId,
                transactionItems = items,
            ),
        )

        when (validation) {
            is Either.Right -> onVoucherApplied(code, validation.value)
            is Either.Left -> onVoucherError(validation.value)
        }
    }

    internal fun onVoucherApplied(
        textVoucher: String,
        result: VoucherValidation,
    ) {
        // Stores the voucher with totalAmount minus amount as its second value and totalAmount as
        // its third. For example, totalAmount 2500 and amount 500 give 2000 and 2500. Revalidating
        // then redraws the prices.
        state = state.copy(
            voucher = VoucherItem(
                textVoucher,
                result.totalAmount - result.amount,
                result.totalAmount,
            ),
        )

        validateState()
    }

    /**
     * Generic and network failures open the error sheet. The other known voucher failures show
     * their info inline under the voucher field instead.
     */
    internal fun onVoucherError(error: VoucherError) {
        when (error) {
            is VoucherError.GenericError, is VoucherError.NetworkError -> {
                showError(
                    view = view,
                    error = error,
                    source = ErrorSource.VoucherSource,
                )
            }

            is VoucherError.VoucherNotFound -> updateUiState(uiState.copy(voucherError = error.info))
            is VoucherError.ValidationError -> updateUiState(uiState.copy(voucherError = error.info))
            is VoucherError.Unauthorized -> updateUiState(uiState.copy(voucherError = error.info))
            is VoucherError.TooManyRequestsError -> updateUiState(uiState.copy(voucherError = error.info))
        }
    }

    private fun onPurchaseCompleted() {
        Logs.forest.i("Buyer cart: purchase completed")

        // Revenue is the first price item of type "fee", formatted. With no fee item it is 0.
        val revenue = PriceFormatter.formatAmount(feeAmount())
        tracker.track(
            SimpleEvent(
                "transaction_payment_completed",
                mapOf(
                    "item_id" to adUrn,
                    "subito_revenue" to revenue,
                ),
            ),
        )

        // Item price falls back to 0 when prices or the item are missing. Fee and shipping use
        // their own lookups with the same fallback.
        val itemPrice = state.prices?.item?.amount ?: 0
        tracker.track(
            PaymentPulseBusinessEvent(
                transactionId,
                trackingId,
                itemPrice.toDouble(),
                feeAmount().toDouble(),
                shippingAmount().toDouble(),
                isBuyNow,
            ),
        )

        // Builds the purchase event's parameters. The coupon fields appear only when a voucher is
        // applied. The coupon value is the absolute discount, so a negative discount is reported
        // as positive.
        val params = buildMap<String, Any> {
            put("currency", "EUR")
            state.voucher?.let {
                put("coupon", "voucher")
                put("couponValue", PriceFormatter.formatAmount(abs(it.discount)).toDouble())
            }
            put("shipping_tier", transactionType.toString().lowercase(Locale.ROOT))
            put("shipping", PriceFormatter.formatAmount(shippingAmount()).toDouble())
            put("value", PriceFormatter.formatAmount(feeAmount()).toDouble())

            val item = buildMap<String, Any> {
                // Colons are removed from the URN for the item id, so "a:b:1" becomes "ab1".
                put("item_id", adUrn.replace(":", ""))
                put("price", PriceFormatter.formatAmount(state.prices?.item?.amount ?: 0).toDouble())
                put("currency", "EUR")

                // The name and category are added only when the category id resolves. Otherwise
                // the item has only id, price and currency.
                val category = state.adInfo?.category
                    ?.let { Categories.fromId(it) }
                    ?.name?.lowercase()
                if (category != null) {
                    put("item_name", state.adInfo?.title ?: "")
                    put("item_category", category)
                }
            }
            put("items", arrayOf(item))
        }
        tracker.track(BundleEvent("purchase", params))

        houstonTracker.track("Confirm_Availability_Payin", mapOf("transactionID" to transactionId))
        if (isBuyNow) {
            houstonTracker.track("Payin_Buynow", mapOf("transactionID" to transactionId))
        }
        houstonTracker.track(
            "PayPal_Payin",
            mapOf(
                "transactionID" to transactionId,
                "adURN" to adUrn,
            ),
        )

        // Only buy-now purchases send the purchase event. It falls back to empty strings when the
        // ad's title or category is missing.
        if (isBuyNow) {
            tracker.track(
                PurchaseTrackingEvent(
                    EventType.Purchase,
                    trackingId,
                    adUrn,
                    app.search2.ContactAction.BuyNow.value,
                    state.adInfo?.title ?: "",
                    state.adInfo?.category?.let { CategoryNames.getCategoryName(it) } ?: "",
                ),
            )
        }

        if (isAttached) {
            val destination = when (transactionType) {
                TransactionType.SECURE_PAY -> DeliveryPointType.USER_ADDRESS.value
                TransactionType.FULL_SHIPPING -> uiState.destinationType?.value ?: return
                TransactionType.UNKNOWN -> return
            }

            val event = PaymentCompletedEvent(trackingId, adUrn, destination)
            event.tagTransactionType(transactionType)
            tracker.track(event)

            val fragment = view as CyviRelFragment
            fragment.dismissLoadingDialog()
            fragment.findNavController().navigate(
                ToBuyerTypDirections(IntegrationAction.BUYER_PAYMENT_FINALIZE),
            )
        }
    }

    /**
     * Handles a purchase failure from the finalize result or a thrown TransactionException.
     */
    private fun onPurchaseError(
        e: TransactionException,
    ) {
        Logs.recordException(e)
        Logs.forest.i("Buyer cart: purchase error")

        // Set before the attach check, so the next authorization asks for 3DS even if the view
        // went away meanwhile.
        if (e is TransactionException.Payment3DSRequiredError) {
            state = state.copy(
                force3DS = true,
            )
        }

        if (!isAttached) {
            return
        }

        val fragment = view as CyviRelFragment
        fragment.dismissLoadingDialog()

        // A duplicate transaction is treated as already paid. It navigates to the same destination
        // as a completed purchase instead of showing an error.
        if (e is TransactionException.PaymentDuplicateTransactionError) {
            fragment.findNavController().navigate(
                ToBuyerTypDirections(IntegrationAction.BUYER_PAYMENT_FINALIZE),
            )
        } else {
            showError(
                view = view,
                error = e,
                source = ErrorSource.BraintreeSource,
            )
        }
    }

    /**
     * Uses the passed state snapshot, not the current field, when storing the billing info.
     */
    private fun onBillingInfoSaved(
        state: CyviRelContract.State,
        billingInfo: BillingInfo,
    ) {
        showBillingInfo(
            billingInfo = billingInfo,
        )

        this.state = state.copy(
            billingInfo = billingInfo,
        )
    }

    /**
     * Validates the new address on screen (validateAddress = true), so a bad address marks the
     * field invalid. It then stores the address.
     */
    private fun onAddressSaved(
        state: CyviRelContract.State,
        address: UserAddress,
    ) {
        updateAddress(
            address = address,
            validateAddress = true,
        )

        this.state = state.copy(
            userAddress = address,
        )
    }

    /**
     * Draws the whole screen from prices and the saved data. When the view is detached, it returns
     * before touching anything.
     */
    private fun onRestorePurchaseData(
        prices: PricesData,
        billingInfo: BillingInfo?,
        userAddress: UserAddress?,
        voucher: VoucherItem?,
        shippingInfo: ShippingInfo?,
        baseRatePrices: BaseRatePrices?,
    ) {
        if (!isAttached) {
            return
        }

        val fragment = view as CyviRelFragment
        fragment.showPrices(transactionType, prices, voucher)

        updateUiState(
            uiState.copy(
                isBillingInfoBlockVisible = prices.containFeesToPay,
            ),
        )

        showBillingInfo(
            billingInfo = billingInfo,
        )

        updateAddress(
            address = userAddress,
            validateAddress = false,
        )

        if (isAttached) {
            // Values already in uiState win over the shipping info, so a destination or point the
            // user picked is not overwritten by a redraw.
            val destinationType = uiState.destinationType
                ?: shippingInfo?.destinationType
            val servicePoint = uiState.servicePoint
                ?: shippingInfo?.destinationServicePoint
            // Struck-through prices fall back to the plain price, so equal values hide the strike.
            // For example, with no point and shop rates 590 and 390, the original rate is 590 and
            // the rate 390 goes inside the formatted resource string.
            val servicePointStrikethroughPrice = servicePoint?.strikeThroughPrice
                ?: servicePoint?.price
                ?: baseRatePrices?.toShopStrikethroughBasePrice
                ?: baseRatePrices?.toShopBasePrice
            val servicePointPrice = servicePoint?.price
                ?: baseRatePrices?.toShopBasePrice
            val userAddressStrikethroughPrice = baseRatePrices?.toDoorStrikethroughBasePrice
                ?: baseRatePrices?.toDoorBasePrice
            val userAddressPrice = baseRatePrices?.toDoorBasePrice

            updateUiState(
                uiState.copy(
                    destinationType = destinationType,
                    servicePoint = servicePoint,
                    servicePointRate = when {
                        servicePoint != null -> formatPriceOrFree(servicePointPrice)
                        baseRatePrices != null -> {
                            resourcesProvider.getFormattedString(
                                2132019702,
                                formatPriceOrFree(servicePointPrice),
                            )
                        }

                        else -> ""
                    },
                    userAddressRate = formatPriceOrFree(userAddressPrice),
                    originalServicePointRate = if (servicePointStrikethroughPrice != servicePointPrice) {
                        formatPriceOrFree(servicePointStrikethroughPrice)
                    } else {
                        null
                    },
                    originalUserAddressRate = if (userAddressStrikethroughPrice != userAddressPrice) {
                        formatPriceOrFree(userAddressStrikethroughPrice)
                    } else {
                        null
                    },
                    isAddressInfoVisible =
                        destinationType == DeliveryPointType.USER_ADDRESS,
                ),
            )
        }

        // Items carrying a prefix label hide the voucher block. So does the voucher toggle when it
        // is off.
        val hasLabeledItems = prices.itemsList.any { it.prefixLabel != null }

        updateUiState(
            uiState.copy(
                isVoucherBlockVisible = !hasLabeledItems && transactionsVoucherToggle.evaluate(),
            ),
        )
        // Reads `this.state`, not the shippingInfo parameter, so callers must store state first,
        // as applyValidationResult and start do.
        updateUiState(
            uiState.copy(
                isShippingMethodsBlockVisible = state.addressInfo?.hasServicePoint() == true,
            ),
        )

        fragment.dismissLoadingDialog()

        if (isAttached) {
            fragment.setLoadingVisible(true)
            fragment.hideError()
            fragment.setProgressVisible(false)
        }
    }

    /**
     * Picks the billing label from the first matching case: none, invalid, a private person
     * without invoice, a private person with invoice, or a company. A private person whose invoice
     * flag is null keeps the previous label.
     */
    private fun showBillingInfo(
        billingInfo: BillingInfo?,
    ) {
        if (!isAttached) {
            return
        }

        when {
            billingInfo == null -> {
                updateUiState(
                    uiState.copy(
                        billingInfo = "",
                    ),
                )
            }

            !billingInfo.isValid -> {
                updateUiState(
                    uiState.copy(
                        billingInfo = resourcesProvider.getString(2132017662),
                    ),
                )
            }

            !billingInfo.isCompany && billingInfo.privateInfo?.invoice == false -> {
                updateUiState(
                    uiState.copy(
                        billingInfo = resourcesProvider.getString(2132017661),
                    ),
                )
            }

            !billingInfo.isCompany && billingInfo.privateInfo?.invoice == true -> {
                // Null name parts are printed by the string template as "null".
                updateUiState(
                    uiState.copy(
                        billingInfo = "${billingInfo.privateInfo?.name} ${billingInfo.privateInfo?.surname}",
                    ),
                )
            }

            billingInfo.isCompany -> {
                updateUiState(
                    uiState.copy(
                        billingInfo = billingInfo.companyInfo?.companyName ?: "",
                    ),
                )
            }

            else -> Unit
        }
    }

    /**
     * With validateAddress false, the previous validity flag is kept, so a redraw does not clear
     * an invalid-address mark set by onPayClick.
     */
    private fun updateAddress(
        address: UserAddress?,
        validateAddress: Boolean,
    ) {
        if (!isAttached) {
            return
        }

        updateUiState(
            uiState.copy(
                address = address?.formatAddress() ?: "",
                isValidAddress = if (validateAddress) {
                    address?.valid == true
                } else {
                    uiState.isValidAddress
                },
            ),
        )
    }

    /**
     * For buy-now flows it may send an abandoned-transaction marketing event. The activity is
     * finished in every case.
     */
    private fun trackAbandonedAndFinish() {
        if (isBuyNow) {
            val category = state.adInfo?.category
                ?.let { Categories.fromId(it) }
                ?.name?.lowercase()
            // The ad price is divided by 100 before sending, so 12900 becomes 129.
            val price = state.adInfo?.price
                ?.let { it / 100 }
            val title = state.adInfo?.title
            // The host depends on whether the environment toggle reads "production". The path
            // holds the ad id, or an empty segment when none is parsed.
            val adUrl = HttpUrl.Builder()
                .scheme("https")
                .host(
                    if (environmentToggle.evaluate() == "production") {
                        "marketplace.example"
                    } else {
                        "staging-marketplace.example"
                    },
                )
                .addPathSegment("vi")
                .addPathSegment(UrnUtils.getAdId(adUrn) ?: "")
                .addQueryParameter("utm_medium", "push_mkt")
                .addQueryParameter("utm_source", "mkt_cloud")
                .addQueryParameter("utm_campaign", "free-engagement-abandoned_transaction")
                .addQueryParameter("utm_content", "push_mkt_transaction")
                .build()
                .toString()

            // The event is sent only when category, price and title are all present.
            if (category != null && price != null && title != null) {
                tracker.track(
                    MarketingCloudEventBuilder().apply {
                        MarketingCloudEventBuilder.getParams(this).putAll(
                            mapOf(
                                "type" to TrackingEventType.ABANDONED_TRANSACTION,
                                "category" to category,
                                "adUrl" to adUrl,
                                "title" to title,
                                "price" to price,
                            ),
                        )
                    }.build(),
                )
            }
        }

        (view as CyviRelFragment).requireActivity().finish()
    }

    /**
     * Opens the Braintree payment screen for the current total. The nonce and prices must be set,
     * otherwise this throws IllegalStateException before the try, so no error sheet is shown.
     */
    private fun startBraintreeAuthorization() {
        val token = state.nonce
            ?: throw IllegalStateException("Buyer cart: state's token cannot be null here")

        // The voucher total, when present, replaces the price total as the amount charged.
        val price = state.voucher?.total
            ?: (state.prices ?: throw IllegalStateException("Buyer cart: state's prices cannot be null here")).total

        // 3DS is required after a 3DS-required error has set force3DS, or when the price exceeds
        // the toggle's threshold. For example, with a threshold of 10000, a price of 12000
        // requires it and a price of 10000 does not.
        val is3DSAuthorizationRequired = state.force3DS ||
            price > transactions3DSMinAmountToggle.evaluate()

        try {
            Logs.forest.i("Buyer cart: showing braintree for $price €")

            val username = credentialsRepository.getCredentials()?.username
            val billingInfo = state.billingInfo
            // Only SECURE_PAY counts as light shipping. Every other type, UNKNOWN included,
            // launches with the full-shipping promotion type.
            val isLightShipping = transactionType == TransactionType.SECURE_PAY
            val isPayPalRemoved = removePayPalToggle.evaluate(mapOf("adURN" to adUrn))

            val fragment = view as CyviRelFragment
            val braintreeRouter = fragment.braintreeRouter
            braintreeRouter.launch(
                fragment.requireContext(),
                token,
                price,
                username,
                billingInfo,
                if (isLightShipping) {
                    PromotionType.TRANSACTIONS_LIGHT_SHIPPING
                } else {
                    PromotionType.TRANSACTIONS_FULL_SHIPPING
                },
                is3DSAuthorizationRequired,
                isPayPalRemoved,
            )
        } catch (e: Throwable) {
            // Any throwable from building or launching the payment screen is recorded and shown on
            // the Braintree error sheet.
            Logs.recordException(e)

            if (e == BraintreeException) {
                Logs.forest.i("Buyer cart: braintree error: $e")
            } else if (e == TransactionException.NetworkError) {
                Logs.forest.i("Buyer cart: network error: $e")
            }

            showError(
                view = view,
                error = e,
                source = ErrorSource.BraintreeSource,
            )
        }
    }

    /**
     * Edits the stored address when one exists. Otherwise it opens the form in create mode with a
     * blank address.
     */
    private fun openAddressForm() {
        val address = state.userAddress
        val fragment = view as CyviRelFragment

        if (address != null) {
            fragment.findNavController().navigate(
                ToShippingAddressDirections(address, UserAddressFormAction.UPDATE),
            )
        } else {
            fragment.findNavController().navigate(
                ToShippingAddressDirections(UserAddress(), UserAddressFormAction.CREATE),
            )
        }
    }

    /**
     * Opens the billing screen with the stored info or a blank one. Its request code differs from
     * the one onPayClick uses.
     */
    private fun openBillingInfo() {
        val billingInfo = state.billingInfo ?: emptyBillingInfo()
        val fragment = view as CyviRelFragment
        val billingInfoRouter = fragment.billingInfoRouter
        fragment.startActivityForResult(
            billingInfoRouter.createBillingInfoIntent(billingInfo, BillingInfoEntryPoint.AD_TRANSACTION),
            2312,
        )
    }

    /**
     * Blank billing info used when fees need no billing and as the starting form when none is
     * stored.
     */
    private fun emptyBillingInfo(): BillingInfo {
        return BillingInfo(
            false,
            null,
            null,
            null,
            null,
            true,
            null,
            null,
            null,
            PrivateInfo(false, null, null, null),
        )
    }

    /**
     * Shows the error bottom sheet, whose wording comes from the error and whose buttons come from
     * the source. Nothing is shown when the view is detached.
     */
    private fun <T> showError(
        view: CyviRelLifecycleOwner,
        error: T,
        source: ErrorSource,
    ) {
        if (!isAttached) {
            return
        }

        // Network errors take priority in title and message. Next come the three payment errors,
        // then an invalid payment method, then any Braintree source, then the default.
        val isNetworkError = error == TransactionException.NetworkError || error is VoucherError.NetworkError
        val isPaymentError = error == TransactionException.PaymentBadRequestError ||
            error == TransactionException.Payment3DSRequiredError ||
            error == TransactionException.PaymentProcessorUnavailableError

        val title = when {
            isNetworkError -> 2132018978
            isPaymentError -> 2132017675
            error == TransactionException.PaymentInvalidPaymentMethodError -> 2132017673
            source == ErrorSource.BraintreeSource -> 2132017675
            else -> 2132018283
        }

        val message = when {
            isNetworkError -> 2132018979
            isPaymentError -> 2132017674
            error == TransactionException.PaymentInvalidPaymentMethodError -> 2132017672
            source == ErrorSource.BraintreeSource -> 2132017674
            else -> 2132018249
        }

        // Only destination-type and service-point errors get two buttons. Braintree errors get
        // one, and every other source gets none.
        val positiveButton = when (source) {
            ErrorSource.DestinationTypeSource, ErrorSource.ServicePointSource -> 2132019436
            ErrorSource.BraintreeSource -> 2132017813
            else -> null
        }

        val negativeButton = when (source) {
            ErrorSource.DestinationTypeSource, ErrorSource.ServicePointSource -> 2132017816
            else -> null
        }

        val container = ErrorContainer(title, message, positiveButton, negativeButton, source)

        val fragment = view as CyviRelFragment
        val factory = fragment.trxBottomSheetDialogFragmentFactory
        // The source is put into the dialog's result bundle, so the sheet's result carries where
        // the error came from.
        val dialog = BottomSheetDialogProvider.Factory.newInstance(
            factory,
            fragment.getString(container.title),
            fragment.getString(container.message),
            container.positiveButton?.let { fragment.getString(it) },
            container.negativeButton?.let { fragment.getString(it) },
            bundleOf("RESULT_KEY_RESULT_BUNDLE" to container.source),
        )
        dialog.show(fragment.parentFragmentManager)
    }

    /**
     * Amount of the first price item typed "fee". It is 0 when prices are missing or no such item
     * exists.
     */
    private fun feeAmount(): Int {
        return state.prices?.itemsList?.find { it.type == "fee" }?.amount ?: 0
    }

    /**
     * Amount of the first price item typed "full_shipping". It is 0 when prices are missing or no
     * such item exists.
     */
    private fun shippingAmount(): Int {
        return state.prices?.itemsList?.find { it.type == "full_shipping" }?.amount ?: 0
    }

    /**
     * A null price gives an empty string. Any other price is formatted by PriceFormatter with the
     * fallback label passed here.
     */
    private fun formatPriceOrFree(price: Int?): String {
        return price?.let { PriceFormatter.formatPrice(it, "GRATIS") } ?: ""
    }
}

/** An error sheet's texts, buttons and the source its retry goes back to. */
private data class ErrorContainer(val title: Int, val message: Int, val positiveButton: Int?, val negativeButton: Int?, val source: ErrorSource)

/*
 * Drives the short purchase-request screen by loading prices for the transaction from the payment
 * repository, keeping them in a state, pushing that state to the view and tracking each user
 * action. Clicks go through the delegated throttler's schedule. Loading and sending run as
 * coroutines on the main dispatcher under one supervisor job, which cancelJobs ends. The state
 * must exist, through updateState or a price load, before the send or change-price paths read it.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase

import app.core.Either
import app.integration.IntegrationState
import app.search2.ContactAction
import app.tracking.event.Tracker2
import app.transactions.mapping.runWhenStarted
import app.transactions.mapping.tagTransactionType
import com.oblera.shared.events.schema.EventType
import it.subito.resources.impl.AppResourcesProvider
import it.subito.thread.api.DispatcherProvider
import it.subito.thread.api.Scheduler
import it.subito.thread.impl.ThrottlerImpl
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.repositories.MappingPaymentRepository
import it.subito.transactions.impl.common.repositories.PaymentRepositoryImpl
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase
import it.subito.transactions.impl.common.usecase.GetTransactionUseCaseImpl
import it.subito.transactions.impl.payment.domain.BasePrice
import it.subito.transactions.impl.payment.domain.ItemPrice
import transactions.toggles.TransactionsVoucherEnabledToggle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import pulse.converters.categoryName

internal class BuyerPurchaseRequestPresenter(
    internal val view: ShortRequestPurchaseView,
    private val contextProvider: DispatcherProvider,
    private val paymentRepository: PaymentRepositoryImpl,
    private val offerRepository: MappingPaymentRepository,
    internal val tracker: Tracker2,
    private val entryPoint: IntegrationEntryPoint,
    private val itemPrice: ItemPrice?,
    private val voucherToggle: TransactionsVoucherEnabledToggle,
    private val resourcesProvider: AppResourcesProvider,
    private val getTransactionUseCase: GetTransactionUseCaseImpl,
    private val integrationScope: IntegrationState,
    private val throttler: ThrottlerImpl,
) :
    ShortRequestPurchaseCallbacks,
    CoroutineScope,
    IntegrationState by integrationScope,
    Scheduler by throttler {

    // Set once prices are loaded or a saved state is restored.
    internal lateinit var state: BuyerPurchaseRequestContract.State
        private set

    /**
     * Parent of every coroutine this presenter launches. As a SupervisorJob, one failed load or
     * send does not cancel the others, and cancelling it stops them all.
     */
    private val scope = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + scope

    fun tipLinkClicked() {
        // The terms click is tracked with the transaction kind, and the terms are then opened;
        // both happen only when the scheduled block runs.
        schedule(
            200L,
            block = {
                val event = PurchaseRequestLinkClickEvent(
                    otherUserId = subtitle,
                    itemId = message
                )
                event.tagTransactionType(kind)
                tracker.track(event)
                view.openTerms()
            }
        )
    }

    /** The item's price row: after the throttle, the page to offer another price ([PriceOfferButtonClickedJob]). */
    fun prefixedAmountItemClicked() {
        schedule(200L, block = { PriceOfferButtonClickedJob(this).run() })
    }

    /** The price the buyer offered on the creation page: its prices are previewed and shown. */
    fun performPricesPreview(itemPrice: ItemPrice) {
        // Reuses loadPrices, so a successful preview replaces the prices in the state but keeps
        // the earlier base price.
        launch { loadPrices(itemPrice) }
    }

    override fun onConfirm() {
        view.showSummary()
    }

    fun showLoading() {
        view.showSuccess()
    }

    override fun onCancel() {
        view.close()
    }

    /**
     * Returns null until state is first assigned, so callers can check it without hitting the
     * lateinit exception.
     */
    fun currentState(): BuyerPurchaseRequestContract.State? = if (::state.isInitialized) state else null

    fun sendButtonClicked() {
        // Only the send-message event is scheduled, and only for the outside-messaging entry
        // point. It fetches the transaction to get the ad's title and category, and falls back to
        // empty strings when the lookup yields no data.
        schedule(
            200L,
            block = {
                if (entryPoint == IntegrationEntryPoint.OUTSIDE_MESSAGING) {
                    val input = GetTransactionUseCase.Input(
                        transactionType = kind,
                        transactionId = name
                    )
                    val output = getTransactionUseCase.process(input)
                    val data = output.getOrNull()
                    tracker.track(
                        PurchaseRequestSendMessageEvent(
                            eventIntent = EventType.Request,
                            sellerId = subtitle,
                            itemId = message,
                            eventSubject = ContactAction.PreAgreed.value,
                            adName = data?.adInfo?.title ?: "",
                            adCategory = data?.adInfo?.category?.let(::categoryName) ?: "",
                        )
                    )
                }
            }
        )

        // These lead and click events, and the send below, run at once on every call, outside the
        // throttled block.
        tracker.track(AdLeadPurchaseRequestOrigin.AD_LEAD_PURCHASE_REQUEST)
        tracker.track(AdLeadOrigin.AD_LEAD)
        val clickEvent = PurchaseRequestClickEvent(
            otherUserId = subtitle,
            itemId = message
        )
        clickEvent.tagTransactionType(kind)
        tracker.track(clickEvent)
        // Sends the current item amount as the offer, so state must already be set or reading it
        // throws inside the coroutine. Success or error is shown only once the view is started.
        launch {
            view.showLoading()
            when (
                val result = offerRepository.updateTransferMethod(
                    type = kind,
                    transactionId = name,
                    offer = ItemPrice(state.prices.item.amount)
                )
            ) {
                is Either.Right -> view.runWhenStarted { showSuccess() }
                is Either.Left -> view.runWhenStarted { showErrorMessage(R.string.checkout_generic_error) }
            }
        }
    }

    /**
     * Takes a saved state or null. A non-null one replaces the current state, and the view event
     * is tracked on every call either way.
     */
    fun updateState(state: BuyerPurchaseRequestContract.State?) {
        when (integrationAction) {
            // After a purchase request, payment opens, and the snackbar text depends on whether
            // the flow started from a message.
            IntegrationAction.REQUEST_PURCHASE -> {
                view.openPayment()
                view.showSnackbar(
                    if (entryPoint == IntegrationEntryPoint.MESSAGE) {
                        resourcesProvider.getString(R.string.inbox_request_purchase_snackbar)
                    } else {
                        resourcesProvider.getString(R.string.short_request_purchase_snackbar_message_sent)
                    }
                )
            }
            else -> {}
        }
        val viewEvent = PurchaseRequestViewEvent(
            otherUserId = subtitle,
            itemId = message
        )
        viewEvent.tagTransactionType(kind)
        tracker.track(viewEvent)
        state?.let { this.state = it }
        // A state, from the argument or an earlier load, is redrawn. Otherwise the buttons are
        // enabled, submit is disabled, and prices load with the constructor's item price.
        if (currentState() != null) {
            view.runWhenStarted { applyViewState(this) }
        } else {
            launch {
                view.setButtonsEnabled(true)
                view.setSubmitEnabled(false)
                view.setLoading(false)
                loadPrices(itemPrice)
            }
        }
        // Evaluated on every call, whether or not prices have loaded.
        if (voucherToggle.evaluate()) {
            view.navigateToAddress()
        }
    }

    fun cancelJobs() {
        scope.cancel()
    }

    /**
     * Shows the loaded prices and flips the controls: submit on, the other buttons off, loading
     * hidden. The view parameter is the receiver given by runWhenStarted.
     */
    private fun applyViewState(view: ShortRequestPurchaseView) {
        view.showPaymentDetails(kind, integrationAction, state.prices)
        view.setSubmitEnabled(true)
        view.setButtonsEnabled(false)
        view.setLoading(false)
    }

    /**
     * The offered price's value is sent as the voucher, or null when there is none, as on the
     * first load.
     */
    private suspend fun loadPrices(itemPrice: ItemPrice?) {
        when (
            val result = paymentRepository.getPricesWithVoucher(
                checkoutFlow = kind,
                id = name,
                voucher = itemPrice?.value
            )
        ) {
            is Either.Right -> onPricesLoaded(result.value)
            is Either.Left -> showPricesError()
        }
    }

    private fun onPricesLoaded(prices: PricesData) {
        // The base price is fixed by the first successful load and kept on later ones. A first
        // load with item amount 100 sets it to 100, and a later load returning 80 still leaves it
        // at 100, which the change-price page shows.
        state = BuyerPurchaseRequestContract.State(
            prices = prices,
            basePrice = if (::state.isInitialized) state.basePrice else BasePrice(prices.item.amount),
            null,
            null
        )
        view.runWhenStarted { applyViewState(this) }
    }

    /**
     * A failed load reuses the generic checkout message, shown once the view is started.
     */
    private fun showPricesError() {
        view.runWhenStarted {
            showErrorMessage(R.string.checkout_generic_error)
        }
    }
}

/*
 * Runs a buyer recap screen. On start it sends a tracking event, keeps any restored states it is
 * given, and either renders them or loads them in a coroutine on the main dispatcher. Loading
 * fetches transaction data and prices at the same time into a common state; in the full-shipping
 * flow it then fetches pickup info on the IO dispatcher. Rendering happens only while the fragment
 * is at least STARTED, and onStart renders the stored states again, so states that arrive while
 * the screen is stopped appear once it starts. All coroutines share one Job that onDestroy
 * cancels, and their failures go to a handler that logs them.
 */
package it.subito.transactions.impl.actions.buyermanagepayment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController

import it.subito.thread.api.DispatcherProvider as ContextProvider
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase
import it.subito.transactions.impl.common.usecase.GetTransactionUseCaseImpl
import transactions.PayoutService
import transactions.TransactionAddressService
import it.subito.arrow.utils.getOrThrow
import app.transactions.mapping.tagDisputeAvailability as setPriceVisible
import app.transactions.mapping.tagTransactionType as setShippingType

import app.integration.IntegrationState
import app.transactions.model.CheckoutFlow
import app.tracking.event.Tracker2

import timber.log.Timber

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Delegating IntegrationState to integrationScope is what lets the bare name and kind in the fetch
 * methods resolve to integrationScope's values.
 */
class BuyerRecapPresenter internal constructor(
    contextProvider: ContextProvider,
    getTransactionUseCase: GetTransactionUseCaseImpl,
    retrievePricesUseCase: PayoutService,
    retrievePickUpUrlsUseCase: TransactionAddressService,
    private val tracker: Tracker2,
    private val view: BuyerRecapFragment,
    private val integrationScope: IntegrationState,
) : BuyerRecapContract.Presenter, CoroutineScope, DefaultLifecycleObserver, IntegrationState by integrationScope {

    private val contextProvider: ContextProvider = contextProvider
    private val getTransactionUseCase: GetTransactionUseCase = getTransactionUseCase
    private val retrievePricesUseCase: PayoutService = retrievePricesUseCase
    private val retrievePickUpUrlsUseCase: TransactionAddressService = retrievePickUpUrlsUseCase

    /**
     * Both lateinit states are only ever assigned non-null values, and every public read first
     * checks isInitialized, so callers see null instead of an uninitialized property.
     */
    private lateinit var commonState: BuyerRecapContract.CommonState
    private lateinit var fullShippingState: BuyerRecapContract.FullShippingState

    /**
     * This is the single parent Job for every launch here, so cancelling it in onDestroy stops any
     * load that is still running.
     */
    private val job = Job()
    /**
     * Launches resume on the main dispatcher, so the view calls made after a fetch happen on the
     * main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + job

    override fun onDestroy(owner: LifecycleOwner) {
        job.cancel()
    }

    /**
     * When a fetch fails, getOrThrow ends the coroutine here, so no show call follows the earlier
     * showLoading.
     */
    private val errorHandler = CoroutineExceptionHandler { coroutineContext: CoroutineContext, exception: Throwable ->
        Timber.e(exception, "Exception handled for coroutine: ${coroutineContext[CoroutineName.Key]}")
    }

    /**
     * This stays null until a load finishes or start receives a restored common state.
     */
    override val commonStateOrNull: BuyerRecapContract.CommonState?
        get() = if (::commonState.isInitialized) {
            requireCommonState()
        } else {
            null
        }

    /**
     * A state passed as null does not clear one already held; it only leaves the field unchanged.
     */
    override fun start(
        commonState: BuyerRecapContract.CommonState?,
        fullShippingState: BuyerRecapContract.FullShippingState?
    ) {
        trackTransactionCyviRel()

        commonState?.let { this.commonState = it }
        fullShippingState?.let { this.fullShippingState = it }

        // Show the restored states when available, otherwise load them first.
        when {
            // Restored states win. In full shipping both states must be present; if only the
            // common state was restored, both are fetched again.
            !isFullShipping() && ::commonState.isInitialized -> showCommonState()
            isFullShipping() && ::commonState.isInitialized && ::fullShippingState.isInitialized ->
                showFullShipping()

            // The two loading branches differ only in the extra pickup fetch, which runs after the
            // common state has been stored.
            !isFullShipping() -> launch(errorHandler) {
                val view = this@BuyerRecapPresenter.view
                view.showLoading()
                val commonState = fetchCommonState()
                setCommonState(commonState)
                showCommonState()
            }
            isFullShipping() -> launch(errorHandler) {
                val view = this@BuyerRecapPresenter.view
                view.showLoading()
                val commonState = fetchCommonState()
                setCommonState(commonState)
                val fullShippingState =
                    fetchFullShippingState()
                setFullShippingState(fullShippingState)
                showFullShipping()
            }
        }
    }

    /**
     * This only renders again; it never starts a load, so a screen that is still loading waits for
     * that coroutine to finish.
     */
    override fun onStart(owner: LifecycleOwner) {
        when {
            !isFullShipping() && ::commonState.isInitialized -> showCommonState()
            isFullShipping() && ::commonState.isInitialized && ::fullShippingState.isInitialized ->
                showFullShipping()
        }
    }

    /**
     * The same four event fields are read from integrationScope here and in the two click handlers
     * further down.
     */
    private fun trackTransactionCyviRel() {
        val intent = HomeViewIntent.RecapViewed(
            transactionId = integrationScope.name,
            sellerName = integrationScope.subtitle
        ).apply {
            setPriceVisible(integrationScope.isEnabled)
            setShippingType(integrationScope.kind)
        }
        tracker.track(intent)
    }

    /**
     * showLoading runs synchronously before the launch, so the loading UI replaces the retry
     * prompt immediately.
     */
    override fun retryButtonClicked() {
        val view = this@BuyerRecapPresenter.view
        view.showLoading()

        when {
            !isFullShipping() -> launch(errorHandler) {
                val commonState = fetchCommonState()
                setCommonState(commonState)
                showCommonState()
            }
            isFullShipping() -> launch(errorHandler) {
                val commonState = fetchCommonState()
                setCommonState(commonState)
                val fullShippingState =
                    fetchFullShippingState()
                setFullShippingState(fullShippingState)
                showFullShipping()
            }
        }
    }

    /**
     * A null argument keeps the previous state, and the fetch methods always return non-null, so
     * on this path the field is always replaced.
     */
    private fun setCommonState(commonState: BuyerRecapContract.CommonState?) {
        commonState?.let { this.commonState = it }
    }

    private fun setFullShippingState(fullShippingState: BuyerRecapContract.FullShippingState?) {
        fullShippingState?.let { this.fullShippingState = it }
    }

    private fun requireCommonState() = commonState

    override fun dismissRecap() {
        view.requireActivity().finish()
    }

    override fun navigateToOrderDetail() {
        val intent = HomeViewIntent.OrderDetailClicked(
            transactionId = integrationScope.name,
            sellerName = integrationScope.subtitle
        ).apply {
            setPriceVisible(integrationScope.isEnabled)
            setShippingType(integrationScope.kind)
        }
        tracker.track(intent)
        val navController = view.findNavController()
        navController.navigate(
            R.id.action_buyerManagePayment_to_adoRecapFragment
        )
    }

    override fun navigateToPayment() {
        val navController = view.findNavController()
        navController.navigate(
            R.id.action_buyerManagePayment_to_paymentFragment
        )
    }

    override fun openPickUpUrl() {
        val intent = HomeViewIntent.PickUpUrlClicked(
            transactionId = integrationScope.name,
            sellerName = integrationScope.subtitle
        ).apply {
            setPriceVisible(integrationScope.isEnabled)
            setShippingType(integrationScope.kind)
        }
        tracker.track(intent)

        // showFullShipping sets showTracking to true only when this URL is non-null.
        val url = requireFullShippingState().pickupInfo.collectionCenterUrl!!
        view.customTabsHelper.launch(view.requireContext(), url)
    }

    private fun requireFullShippingState() = fullShippingState

    override fun finishActivity() {
        view.requireActivity().finish()
    }

    /**
     * Both states are required because the full-shipping screen cannot be shown from the pickup
     * state alone.
     */
    override val fullShippingStateIfReady: BuyerRecapContract.FullShippingState?
        get() = if (::commonState.isInitialized && ::fullShippingState.isInitialized) {
            requireFullShippingState()
        } else {
            null
        }

    /**
     * Every branch choice in start, onStart and retryButtonClicked comes from this single check of
     * integrationScope.kind.
     */
    private fun isFullShipping(): Boolean =
        integrationScope.kind == CheckoutFlow.FULL_SHIPPING

    private fun showFullShipping() {
        val view = view
        // Rendering is skipped unless the view is at least STARTED. onStart re-renders the stored
        // states once the view is started.
        if (view.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val prices = requireCommonState().pricesData
            val transactionData = requireCommonState().transactionData
            val pickupInfo = requireFullShippingState().pickupInfo

            // For example, a null collectionCenterUrl gives showTracking = false.
            val showTracking = requireFullShippingState().pickupInfo.collectionCenterUrl != null
            view.showFullShippingContent(
                prices,
                transactionData,
                pickupInfo,
                showTracking
            )
        }
    }

    private fun showCommonState() {
        val view = view
        // Secure-pay rendering uses integrationScope.isEnabled for price visibility, which is the
        // same value passed to setPriceVisible in the tracking events.
        if (view.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val prices = requireCommonState().pricesData
            val transactionData = requireCommonState().transactionData
            val isPriceVisible = integrationScope.isEnabled
            view.showSecurePayContent(
                prices,
                transactionData,
                isPriceVisible
            )
        }
    }

    private suspend fun fetchFullShippingState(): BuyerRecapContract.FullShippingState {
        // Only this fetch switches to the IO dispatcher. The async is awaited right away, so it
        // runs one call in sequence rather than in parallel.
        return withContext(contextProvider.ioDispatcher) {
            val pickupInfo = async {
                retrievePickUpUrlsUseCase.getAddress(name).getOrThrow()
            }
            BuyerRecapContract.FullShippingState(
                pickupInfo.await()
            )
        }
    }

    private suspend fun fetchCommonState(): BuyerRecapContract.CommonState {
        // coroutineScope runs both requests at once on the caller's main dispatcher. If either
        // getOrThrow throws, the other request is cancelled and the exception goes up to the
        // launching coroutine.
        return coroutineScope {
            val transactionData = async {
                getTransactionUseCase.process(GetTransactionUseCase.Input(kind, name)).getOrThrow()
            }

            val priceData = async {
                retrievePricesUseCase.activateTransferMethod(kind, name).getOrThrow()
            }

            // Each result is awaited separately, so the total wait is the slower of the two
            // requests, not their sum.
            BuyerRecapContract.CommonState(transactionData = transactionData.await(), pricesData = priceData.await())
        }
    }
}

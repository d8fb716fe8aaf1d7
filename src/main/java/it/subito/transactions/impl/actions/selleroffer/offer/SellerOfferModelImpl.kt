/*
 * Holds the state and logic of the seller's counter-offer price screen. View intents arrive
 * through viewIntentObserver and go to handleIntent. There, price edits are checked against a
 * range read from a feature toggle, the resulting state is written to the MviModelImpl store, and
 * back navigation is emitted as a side effect. On creation the model tracks a page view and, if no
 * base price is loaded yet, starts a coroutine on the IO dispatcher to fetch it. Price-change
 * tracking and button clicks each run in one replaceable job, so a newer request cancels the older
 * one.
 */
package it.subito.transactions.impl.actions.selleroffer.offer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import app.integration.IntegrationState
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.livedata.ObservableLiveData
import app.transactions.mapping.tagTransactionType
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import transactions.TransactionRemoteService
import resources.ResourcesProvider
import transactions.toggles.TransactionsPurchasePriceRangeToggle
import app.tracking.event.Tracker2

internal class SellerOfferModelImpl @Inject constructor(
    private val integrationScope: IntegrationState,
    internal val coroutineContextProvider: DispatcherProvider,
    internal val resourcesProvider: ResourcesProvider,
    internal val getTransactionUseCase: GetTransactionUseCase,
    private val purchasePriceRangeToggle: TransactionsPurchasePriceRangeToggle,
    internal val offerRepository: TransactionRemoteService,
    internal val tracker: Tracker2
) : ViewModel(),
    SellerOfferPresenter,
    IntegrationState by integrationScope,
    ResourcesProvider by resourcesProvider {

    private val viewStateStore = MviModelImpl<ElreVikState, SellerOfferEffect, ElreVikIntent>(ElreVikState(), false)
    private var rangeJob: Job? = null

    private var buttonJob: Job? = null

    /**
     * Lazy, so the toggle is read on the first price edit and the bounds then stay fixed for this
     * model's lifetime.
     */
    private val minPrice by lazy { getMinPriceFromToggle() }
    private val maxPrice by lazy { getMaxPriceFromToggle() }

    override val viewIntentObserver: Observer<OneShotValue<ElreVikIntent>> =
        Observer { oneshot -> handleIntent(oneshot) }

    override fun onCreate() = loadInitialData()

    fun loadInitialData() {
        // message and buttonLabel, taken from the IntegrationState delegate, fill the item and
        // user id fields, and kind tags the transaction type.
        OfferTrackingEvent.PageView(
            itemId = message,
            userId = buttonLabel
        )
            .also { event ->
                event.tagTransactionType(kind)
                tracker.track(event)
            }

        // Only fetches when the state has no base price, so a repeated onCreate keeps a value that
        // is already loaded.
        if (viewState.basePrice == null) {
            viewModelScope.launch(coroutineContextProvider.ioDispatcher, block = UpdateBasePriceSuspendLambda(this))
        }
    }

    fun emitSideEffect(sideEffect: SellerOfferEffect) {
        viewStateStore.emitSideEffect(sideEffect)
    }

    override val sideEffectLiveData: MutableLiveData<OneShotValue<SellerOfferEffect>>
        get() = viewStateStore.sideEffectLiveData

    /**
     * Cancels and clears both jobs; calling it when neither job exists does nothing.
     */
    fun cancelJobs() {
        buttonJob?.cancel()
        buttonJob = null
        rangeJob?.cancel()
        rangeJob = null
    }

    fun updateViewState(viewState: ElreVikState) {
        viewStateStore.setViewState(viewState)
    }

    override fun onStart() {
        viewStateStore.onStart()
    }

    override fun onStop() {
        viewStateStore.onStop()
    }

    override fun onDestroy() {
        viewStateStore.onDestroy()
    }

    val viewState: ElreVikState
        get() = viewStateStore.viewState

    override val viewStateSource: ObservableLiveData<ElreVikState>
        get() = viewStateStore.viewStateSource

    private fun handleIntent(safetyIntent: OneShotValue<ElreVikIntent>) {
        when (val intent = safetyIntent.consume()) {
            ElreVikIntent.OnToolbarButtonClick -> emitSideEffect(
                SellerOfferEffect.SellerOfferNavigateBack.instance
            )

            is ElreVikIntent.OnPriceChanged -> {
                val inputPrice = intent.value

                val currentMin = minPrice
                val currentMax = maxPrice

                // The toggle bounds are multiplied by 100 before comparing. With a range of
                // 10..500, inputs from 1000 to 50000 inclusive are valid, 999 is too low and 50001
                // is too high. A null input bypasses the bounds entirely.
                val validityType = when {
                    inputPrice == null -> SellerOfferGenericType
                    inputPrice < currentMin * 100 -> SellerOfferTooLowType
                    inputPrice > currentMax * 100 -> SellerOfferTooHighType
                    else -> SellerOfferValidType
                }

                val currentState = viewState

                val newState = when (validityType) {
                    // The error messages format the unscaled bound, for example 500 rather than
                    // 50000.
                    SellerOfferTooHighType -> {
                        currentState.copy(
                            price = inputPrice,
                            buttonEnabled = false,
                            priceErrorMessage = getFormattedString(
                                R.string.offer_price_error_higher_than, currentMax
                            )
                        )
                    }

                    SellerOfferTooLowType -> {
                        currentState.copy(
                            price = inputPrice,
                            buttonEnabled = false,
                            priceErrorMessage = getFormattedString(
                                R.string.offer_price_error_lower_than, currentMin
                            )
                        )
                    }

                    SellerOfferValidType -> {
                        val item = currentState.basePrice

                        // Percentage tracking runs only with a positive base price, which keeps
                        // the division in calculatePercentage off zero and off negative bases.
                        if (item != null && item > 0)  {
                            viewModelScope.launch {
                                if (inputPrice != null) {
                                    restartRangeJob(
                                        price = inputPrice,
                                        item = item
                                    )
                                }
                            }
                        }

                        // The state is updated at once and does not wait for the tracking
                        // coroutine.
                        currentState.copy(
                            price = inputPrice,
                            buttonEnabled = true,
                            priceErrorMessage = null
                        )
                    }

                    // A cleared price shows no error but still disables the button.
                    SellerOfferGenericType -> {
                        currentState.copy(
                            price = inputPrice,
                            buttonEnabled = false,
                            priceErrorMessage = null
                        )
                    }
                }

                updateViewState(newState)
            }

            ElreVikIntent.OnButtonClick -> {
                // Cancelling first leaves only the latest tap's job running when the button is
                // tapped repeatedly.
                buttonJob?.cancel()

                buttonJob = viewModelScope.launch(block = HandleButtonClickSuspendLambda(this))
            }

            // A null from consume() is ignored.
            null -> Unit
        }
    }

    /**
     * Each valid edit cancels the previous tracking job, so rapid typing tracks the latest price
     * unless an earlier job has already finished. For example, price 7500 against base 10000 gives
     * round(750) / 10.0 = 75.0, which is tracked as "75.0 %".
     */
    internal fun restartRangeJob(price: Int, item: Int) {
        rangeJob?.cancel()
        rangeJob = viewModelScope.launch {
            val percentage = calculatePercentage(price, item.toDouble())

            trackPriceChanged(
                price = price.toString(),
                percentage = "$percentage %"
            )
        }
    }

    internal fun submitOffer() {
        val state = viewState
        // Returns early while loading, while the button is disabled, or when there is no price, so
        // in those cases nothing is tracked or submitted.
        if (state.loading || !state.buttonEnabled) return
        val price = state.price ?: return
        OfferTrackingEvent.SendClick(
            itemId = message,
            userId = buttonLabel
        ).also { event ->
            event.tagTransactionType(kind)
            tracker.track(event)
        }

        // The price captured here is the one submitted, even if the state changes while the
        // coroutine runs.
        viewModelScope.launch(block = SubmitSuspendLambda(this, price))
    }

    // Share of the item price, rounded to one decimal place
    private fun calculatePercentage(offerPrice: Int, itemPrice: Double): Double =
        Math.round(offerPrice / itemPrice * 1000) / 10.0

    private fun trackPriceChanged(price: String, percentage: String) {
        OfferTrackingEvent.PriceChange(
            itemId = message,
            userId = buttonLabel,
            price = price,
            percentage = percentage
        ).also { event ->
            event.tagTransactionType(kind)
            tracker.track(event)
        }
    }

    /**
     * Outcome of checking an edited price, used to pick the state update in handleIntent.
     */
    private sealed interface PriceValidityType
    private data object SellerOfferTooHighType : PriceValidityType
    private data object SellerOfferTooLowType : PriceValidityType
    private data object SellerOfferValidType : PriceValidityType
    private data object SellerOfferGenericType : PriceValidityType

    /**
     * The first and last elements of the toggle's range are the minimum and maximum bounds, before
     * the scaling by 100.
     */
    private fun getMinPriceFromToggle(): Int {
        return purchasePriceRangeToggle.getRange().first
    }

    private fun getMaxPriceFromToggle(): Int {
        return purchasePriceRangeToggle.getRange().last
    }
}

package it.subito.transactions.impl.actions.buyersalerefuse

import app.transactions.mapping.tagTransactionType
import app.tracking.event.Tracker2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import app.integration.IntegrationState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import resources.ResourcesProvider
import transactions.TransactionRemoteService

/**
 * Screen model for refusing a sale. Delegating to IntegrationState exposes transactionId, itemId,
 * kind and integrationAction directly.
 */
internal class BuyerSaleRefuseModelImpl(
    private val integrationScope: IntegrationState,
    internal val offerRepository: TransactionRemoteService,
    internal val resourcesProvider: ResourcesProvider,
    private val tracker: Tracker2,
) : ViewModel(),
    BuyerSaleRefuseContract,
    IntegrationState by integrationScope {

    private val stateHolder =
        MviModelImpl<BuyerSaleRefuseViewState, BuyerSaleRefuseEffect, BuyerSaleRefuseViewIntent>(
            BuyerSaleRefuseViewState(false),
            false,
        )

    /**
     * Unbuffered channel. trySend drops a click when nothing is receiving at that moment, for
     * example before onViewCreated starts collecting.
     */
    private val buttonClicks = Channel<Unit>()

    /**
     * getContentIfNotHandled gives null for an event already consumed, so each intent acts at most
     * once.
     */
    private val _uiObserver = Observer<OneShotValue<BuyerSaleRefuseViewIntent>> { event ->
        when (event.getContentIfNotHandled()) {
            BuyerSaleRefuseViewIntent.OnButtonClick -> buttonClicks.trySend(Unit)
            BuyerSaleRefuseViewIntent.OnToolbarButtonClick ->
                postSideEffect(BuyerSaleRefuseEffect.Close)
            null -> Unit
        }
    }

    override val viewIntentObserver: Observer<OneShotValue<BuyerSaleRefuseViewIntent>>
        get() = _uiObserver

    override val viewStateSource
        get() = stateHolder.viewStateSource

    override val sideEffectLiveData
        get() = stateHolder.sideEffectLiveData

    val viewState: BuyerSaleRefuseViewState
        get() = stateHolder.viewState

    @OptIn(FlowPreview::class)
    override fun onCreate() {
        integrationScope.run {
            val parameters = BuyerSaleRefuseTrackingEvent.PageView(message, buttonLabel)
            parameters.tagTransactionType(kind)
            tracker.track(parameters)
        }
        // Button clicks are debounced before the refusal is started
        buttonClicks
            .receiveAsFlow()
            .debounce(TimeUnit.MILLISECONDS.toMillis(500))
            .onEach { trackAndStartLoading() }
            .launchIn(viewModelScope)
    }

    override fun onStart() {
        stateHolder.onStart()
    }

    override fun onResume() {
        stateHolder.onResume()
    }

    override fun onPause() {
        stateHolder.onPause()
    }

    override fun onStop() {
        stateHolder.onStop()
    }

    private fun trackAndStartLoading() {
        // While a request is loading, further clicks are ignored and not tracked.
        if (!viewState.loading) {
            integrationScope.run {
                val parameters = BuyerSaleRefuseTrackingEvent.RefuseButtonClick(message, buttonLabel)
                parameters.tagTransactionType(kind)
                tracker.track(parameters)
            }
            viewModelScope.launch { refuse() }
        }
    }

    fun postSideEffect(sideEffect: BuyerSaleRefuseEffect) {
        stateHolder.emitSideEffect(sideEffect)
    }

    fun updateViewState(viewState: BuyerSaleRefuseViewState) {
        stateHolder.setViewState(viewState)
    }
}

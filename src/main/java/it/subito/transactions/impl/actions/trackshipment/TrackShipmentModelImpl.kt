/*
 * Loads a shipment tracking link and exposes it as MVI view state for the track-shipment screen. A
 * Retry intent or a retry() call runs loadData. loadData sets LoadingState, fetches the address on
 * the main dispatcher, and ends in either LoadedState with the link or an ErrorState built by
 * onError. Every state change goes through the single stateHolder, which also receives the
 * lifecycle calls forwarded here.
 */
package it.subito.transactions.impl.actions.trackshipment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import app.integration.IntegrationState
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import resources.ResourcesProvider
import transactions.TransactionAddressService

class TrackShipmentModelImpl(
    private val addressRepository: TransactionAddressService,
    private val contextProvider: DispatcherProvider,
    private val resourcesProvider: ResourcesProvider,
    private val integrationScope: IntegrationState
) : ViewModel(),
    TrackShipmentPresenter,
    IntegrationState by integrationScope,
    MviViewModel<TrackShipmentViewState, Any, TrackShipmentViewIntent> {

    /**
     * Starts in InitialState. Its viewState is the value loadData checks before starting a new
     * load.
     */
    private val stateHolder =
        MviModelImpl<TrackShipmentViewState, Any, TrackShipmentViewIntent>(
            TrackShipmentViewState.InitialState,
            false
        )

    override val viewStateSource get() = stateHolder.viewStateSource

    override val sideEffectLiveData get() = stateHolder.sideEffectLiveData

    /**
     * Null content is ignored. A Retry intent runs the same load as retry().
     */
    override val viewIntentObserver: Observer<OneShotValue<TrackShipmentViewIntent>> =
        Observer { event ->
            val intent = event.getContentIfNotHandled()
            if (intent != null) {
                when (intent) {
                    TrackShipmentViewIntent.Retry -> {
                        loadData()
                    }
                }
            }
        }

    /**
     * Lifecycle calls are passed unchanged to stateHolder.
     */
    override fun onStart() = stateHolder.onStart()

    override fun onResume() = stateHolder.onResume()

    override fun onPause() = stateHolder.onPause()

    override fun onStop() = stateHolder.onStop()

    fun setViewState(viewState: TrackShipmentViewState) {
        stateHolder.setViewState(viewState)
    }

    /**
     * Takes the same path as the Retry intent handled by viewIntentObserver.
     */
    override fun retry() = loadData()

    private fun loadData() {
        // A load already in progress is not started again
        if (stateHolder.viewState != TrackShipmentViewState.LoadingState) {
            setViewState(TrackShipmentViewState.LoadingState)
            viewModelScope.launch(contextProvider.mainDispatcher) {
                // getAddress returns an Either: Right carries the address, and Left carries the
                // TransactionException that is handed to onError.
                when (val result = addressRepository.getAddress(name)) {
                    is Either.Right -> {
                        // A null or blank link, for example "  ", is treated as a
                        // PickupInfoNotFound error instead of being shown as loaded.
                        if (!result.value.trackingLink.isNullOrBlank()) {
                            setViewState(TrackShipmentViewState.LoadedState(result.value.trackingLink!!))
                        } else {
                            onError(TransactionException.PickupInfoNotFound)
                        }
                    }
                    is Either.Left -> onError(result.value)
                }
            }
        }
    }

    /**
     * Maps an error to a message and a retry flag. Only NetworkError offers retry.
     * PickupInfoNotFound gets the pickup message. Anything else, including null, gets the generic
     * body without retry. Runs on the main dispatcher.
     */
    private suspend fun onError(error: TransactionException?) = withContext(contextProvider.mainDispatcher) {
        setViewState(
            when (error) {
                is TransactionException.NetworkError -> {
                    TrackShipmentViewState.ErrorState(
                        resourcesProvider.getString(R.string.error_generic_retry),
                        showRetry = true
                    )
                }
                is TransactionException.PickupInfoNotFound -> {
                    TrackShipmentViewState.ErrorState(
                        resourcesProvider.getString(R.string.transactions_pickup_error),
                        false
                    )
                }
                else -> TrackShipmentViewState.ErrorState(
                    resourcesProvider.getString(R.string.error_generic_body),
                    showRetry = false
                )
            }
        )
    }
}

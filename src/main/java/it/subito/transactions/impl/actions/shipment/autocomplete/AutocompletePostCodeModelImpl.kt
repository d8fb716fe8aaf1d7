/*
 * Holds the post code picker's state and answers the bottom sheet's intents. On onCreate it loads
 * every zip code. A typed query replaces the list with search results, a clear request reloads the
 * full list, and a tap emits an ApplySelection effect without changing state. Every state write
 * goes through updateState into stateHolder, which also carries effects and receives the forwarded
 * lifecycle calls. Repository calls run on the main dispatcher in viewModelScope, so they are
 * cancelled when the ViewModel is cleared.
 */
package it.subito.transactions.impl.actions.shipment.autocomplete

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import it.subito.fenvetor.impl.ViewModelObserver
import it.subito.geogos.api.model.zipcode.ZipCode
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import repository.GeoGosRepository

internal class AutocompletePostCodeModelImpl(
    private val initialProvince: String?,
    private val initialCity: String?,
    private val contextProvider: DispatcherProvider,
    private val geoGosRepository: GeoGosRepository
) : ViewModel(), AutocompletePostCodeViewModel {

    /**
     * Owns the current state and the effect stream exposed below, starting from the default
     * AutocompletePostCodeViewState.
     */
    private val stateHolder =
        MviModelImpl<AutocompletePostCodeViewState, AutocompleteEffect, AutocompletePostCodeViewIntent>(
            AutocompletePostCodeViewState(),
            false
        )
    @Suppress("UNCHECKED_CAST")
    private val intentObserver = ViewModelObserver(this, 2) as Observer<OneShotValue<AutocompletePostCodeViewIntent>>

    /**
     * Holds the latest search so that the next QueryChange can cancel it; no other launch is
     * stored here.
     */
    private var queryJob: Job? = null

    override fun onCreate() {
        loadZipCodes()
    }

    override val viewIntentObserver: Observer<OneShotValue<AutocompletePostCodeViewIntent>> get() = intentObserver

    override val viewStateSource: ObservableLiveData<AutocompletePostCodeViewState> get() = stateHolder.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<AutocompleteEffect>> get() = stateHolder.sideEffectLiveData

    override fun onStart() = stateHolder.onStart()

    override fun onStop() = stateHolder.onStop()

    override fun onResume() = stateHolder.onResume()

    override fun onPause() = stateHolder.onPause()

    /**
     * Fetches the full list when the view is created. isFullyExpanded is true only above five items: six
     * items give true, five give false.
     */
    private fun loadZipCodes() {
        viewModelScope.launch(contextProvider.mainDispatcher) {
            val zipCodeItems = toListItems(geoGosRepository.getAllZipCodes())

            // currentState is read after the fetch returns, so a query set in the meantime is kept
            // while cities become the full list.
            updateState(
                currentState.copy(
                    cities = zipCodeItems,
                    isFullyExpanded = zipCodeItems.size > 5
                )
            )
        }
    }

    val currentState get() = stateHolder.viewState

    fun updateState(viewState: AutocompletePostCodeViewState) {
        stateHolder.setViewState(viewState)
    }

    /**
     * Main entry point for handling user actions.
     */
    private fun handleIntent(viewIntent: OneShotValue<AutocompletePostCodeViewIntent>) {
        when (val intent = viewIntent.consume()) {
            is AutocompletePostCodeViewIntent.QueryChange -> {
                // Cancelling the previous search stops an earlier request that is still suspended
                // from overwriting newer results. For example, typing "Mi" then "Mil" leaves only
                // the "Mil" search running.
                queryJob?.cancel()
                queryJob = viewModelScope.launch(contextProvider.mainDispatcher) {
                    // This is read before the request suspends, so the copy keeps the
                    // isFullyExpanded value of that moment. The state's query changes only once
                    // the results arrive.
                    val oldState = currentState
                    val newQuery = intent.newQuery

                    updateState(
                        oldState.copy(
                            query = newQuery,
                            cities = toListItems(geoGosRepository.requestData(newQuery))
                        )
                    )
                }
            }

            // Resets to the full list but keeps the previous isFullyExpanded value.
            AutocompletePostCodeViewIntent.ClearQueryClick -> {
                // This reload is not stored in queryJob, so a later QueryChange does not cancel
                // it.
                viewModelScope.launch(contextProvider.mainDispatcher) {
                    val oldState = currentState

                    updateState(
                        oldState.copy(
                            query = "",
                            cities = toListItems(geoGosRepository.getAllZipCodes())
                        )
                    )
                }
            }

            is AutocompletePostCodeViewIntent.ItemClick -> {
                // State stays unchanged; the fragment turns this effect into its result and
                // closes.
                stateHolder.emitSideEffect(
                    AutocompleteEffect.ApplySelection(
                        city = intent.city,
                        province = intent.province
                    )
                )
            }

            null -> {}
        }
    }

    /**
     * An item starts selected only when the initial city and province are its town and province.
     */
    private fun toListItems(zipCodes: List<ZipCode>): List<SelectableZipCode> {
        // Example: with initial city "Milano" and province "MI", a Milano/MI entry is selected,
        // but a town with the same name in another province is not.
        return zipCodes.map { zipCode ->
            SelectableZipCode(
                province = zipCode.province,
                town = zipCode.town,
                isSelected = (
                    initialCity == zipCode.town &&
                        initialProvince == zipCode.province
                    )
            )
        }
    }

    companion object {
        /** The view intent observer's body (ViewModelObserver, its last case). */
        @JvmStatic
        fun onOneShotValue(model: AutocompletePostCodeModelImpl, oneShot: OneShotValue<AutocompletePostCodeViewIntent>) {
            // Because it sits in the companion, this static entry can call the private
            // handleIntent.
            model.handleIntent(oneShot)
        }
    }
}

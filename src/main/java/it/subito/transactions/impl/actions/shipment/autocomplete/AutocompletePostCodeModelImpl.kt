package it.subito.transactions.impl.actions.shipment.autocomplete

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import it.subito.geogos.api.model.zipcode.ZipCode
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import remote.SuspendingFetcher

/**
 * Backs the post code sheet. initialProvince and initialCity decide which list item starts out
 * selected.
 */
internal class AutocompletePostCodeModelImpl(
    private val initialProvince: String?,
    private val initialCity: String?,
    private val contextProvider: DispatcherProvider,
    private val geoGosRepository: SuspendingFetcher
) : ViewModel(), AutocompletePostCodeViewModel {

    private val stateHolder =
        MviModelImpl<AdInCategorySuggestionModel, MellaTecPreviewInteractor, AutocompletePostCodeViewIntent>(
            AdInCategorySuggestionModel(),
            false
        )
    private val intentObserver = Observer<OneShotValue<AutocompletePostCodeViewIntent>> { oneShot ->
        handleIntent(oneShot)
    }

    override fun onViewCreated() {
        loadZipCodes()
    }

    override val viewIntentObserver: Observer<OneShotValue<AutocompletePostCodeViewIntent>> get() = intentObserver

    override val viewStateSource: ObservableLiveData<AdInCategorySuggestionModel> get() = stateHolder.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<MellaTecPreviewInteractor>> get() = stateHolder.sideEffectLiveData

    override fun onStart() = stateHolder.onStart()

    override fun onStop() = stateHolder.onStop()

    override fun onResume() = stateHolder.onResume()

    override fun onPause() = stateHolder.onPause()

    /**
     * Fetches the full list when the view is created. showAll is true only above five items: six
     * items give true, five give false.
     */
    private fun loadZipCodes() {
        viewModelScope.launch(contextProvider.mainDispatcher) {
            val zipCodeItems = toListItems(geoGosRepository.requestAll())

            updateState(
                currentState.copy(
                    items = zipCodeItems,
                    showAll = zipCodeItems.size > 5
                )
            )
        }
    }

    /**
     * Reads the holder on every access, so each caller sees the latest state.
     */
    val currentState get() = stateHolder.viewState

    fun updateState(viewState: AdInCategorySuggestionModel) {
        stateHolder.viewState = viewState
    }

    /**
     * Main entry point for handling user actions.
     */
    private fun handleIntent(viewIntent: OneShotValue<AutocompletePostCodeViewIntent>) {
        // consume() can yield null, and that case falls through to the empty branch with no
        // effect.
        when (val intent = viewIntent.consume()) {
            is AutocompletePostCodeViewIntent.QueryChange -> {
                viewModelScope.launch(contextProvider.mainDispatcher) {
                    // The state is captured before the fetch suspends. Any state change made while
                    // the request runs is overwritten by this copy.
                    val oldState = currentState
                    val newQuery = intent.newQuery

                    updateState(
                        oldState.copy(
                            query = newQuery,
                            items = toListItems(geoGosRepository.requestData(newQuery))
                        )
                    )
                }
            }

            // Resets to the full list but keeps the previous showAll value.
            AutocompletePostCodeViewIntent.ClearQueryClick -> {
                viewModelScope.launch(contextProvider.mainDispatcher) {
                    val oldState = currentState

                    updateState(
                        oldState.copy(
                            query = "",
                            items = toListItems(geoGosRepository.requestAll())
                        )
                    )
                }
            }

            is AutocompletePostCodeViewIntent.ItemClick -> {
                // A pick leaves the state unchanged and only emits the result as a side effect.
                stateHolder.emitSideEffect(
                    MellaTecPreviewInteractor.ShippingResult(
                        city = intent.city,
                        province = intent.province
                    )
                )
            }

            null -> {}
        }
    }

    /**
     * An item starts selected only when both initial values compare equal to the zip code's
     * fields.
     */
    private fun toListItems(zipCodes: List<ZipCode>): List<ZipCodeItem> {
        return zipCodes.map { zipCode ->
            ZipCodeItem(
                city = zipCode.province,
                cap = zipCode.town,
                initiallySelected = (
                    initialCity == zipCode.province &&
                        initialProvince == zipCode.town
                    )
            )
        }
    }
}

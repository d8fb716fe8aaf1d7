package it.subito.autocomplete.impl.fragment

import app.mvi.viewState
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import autocomplete.AccessFineLocationAction
import app.event.OneShotValue
import it.subito.autocomplete.api.data.AutocompleteSelectionSource
import it.subito.autocomplete.api.domain.AccessFineLocationState
import it.subito.autocomplete.api.domain.Place
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import places.DataSource
import predictions.AutocompleteResult
import resources.ResourcesProvider

/**
 * Model for the autocomplete screen. It starts with no current location and no predictions.
 */
internal class AutocompleteModelImpl(
    private val contextProvider: DispatcherProvider,
    private val locationStateUseCase: AccessFineLocationAction,
    private val placesRepository: DataSource,
    resourcesProvider: ResourcesProvider
) : AutocompleteModel,
    ViewModel(),
    MviViewModel<AutocompleteViewState, AutocompleteSideEffect, AutocompleteViewIntent> by MviModelImpl<AutocompleteViewState, AutocompleteSideEffect, AutocompleteViewIntent>(
        AutocompleteViewState(null, emptyList()),
        false
    ),
    ResourcesProvider by resourcesProvider {

    companion object {

        fun handleIntent(impl: AutocompleteModelImpl, oneShotValue: OneShotValue<AutocompleteViewIntent>) {
            oneShotValue.consume()?.also { event ->
                when (event) {
                    AutocompleteViewIntent.OnToolbarButtonClick -> {
                        impl.postSideEffect(AutocompleteSideEffect.Close(null, null))
                    }
                    AutocompleteViewIntent.OnUseLocationLabelClick -> {
                        // The permission state decides the action. Granted fetches the current
                        // place and closes with it, Rejected opens app settings, and Unasked asks
                        // for the permission.
                        when (impl.locationStateUseCase(Unit)) {
                            AccessFineLocationState.Granted -> {
                                // The lookup runs on io. selectPlace switches to main before
                                // posting.
                                impl.viewModelScope.launch(impl.contextProvider.ioDispatcher) {
                                    val place = impl.placesRepository.getCurrentPlace()
                                    selectPlace(impl, place, AutocompleteSelectionSource.CURRENT_LOCATION)
                                }
                            }
                            AccessFineLocationState.Rejected -> impl.postSideEffect(AutocompleteSideEffect.OpenAppSettings)
                            AccessFineLocationState.Unasked -> impl.postSideEffect(AutocompleteSideEffect.RequestPermission)
                        }
                    }
                    is AutocompleteViewIntent.OnPermissionChanged -> {
                        // Only a grant triggers a lookup, and it just fills the current location.
                        // The screen is not closed.
                        if (event.state is AccessFineLocationState.Granted) {
                            impl.discoverPlace()
                        }
                    }
                    is AutocompleteViewIntent.OnUserInputChanged -> {
                        impl.searchPlaceByInput(event.userInput)
                    }
                    is AutocompleteViewIntent.OnResultSelected -> {
                        impl.selectResult(event.result)
                    }
                }
            }
        }

        /**
         * Callers run on io, so posting is moved to main here.
         */
        fun requestPlaces(impl: AutocompleteModelImpl, viewState: AutocompleteViewState) {
            impl.viewModelScope.launch(impl.contextProvider.mainDispatcher) {
                impl.postViewState(viewState)
            }
        }

        fun showError(impl: AutocompleteModelImpl, d1: AutocompleteSideEffect.ShowError) {
            impl.viewModelScope.launch(impl.contextProvider.mainDispatcher) {
                impl.postSideEffect(d1)
            }
        }

        fun selectPlace(impl: AutocompleteModelImpl, place: Place?, source: AutocompleteSelectionSource?) {
            impl.viewModelScope.launch(impl.contextProvider.mainDispatcher) {
                impl.postSideEffect(
                    AutocompleteSideEffect.Close(place, source)
                )
            }
        }
    }

    override val viewIntentObserver: Observer<OneShotValue<AutocompleteViewIntent>> =
        Observer<OneShotValue<AutocompleteViewIntent>> { oneShotValue ->
            handleIntent(this, oneShotValue)
        }

    private fun discoverPlace() {
        viewModelScope.launch(contextProvider.ioDispatcher) {
            val place = placesRepository.getCurrentPlace()
            // Replaces only the location and keeps the current predictions. searchPlaceByInput
            // does the reverse. viewState is read after the lookup returns.
            requestPlaces(this@AutocompleteModelImpl, AutocompleteViewState(place, viewState.predictions))
        }
    }

    private fun searchPlaceByInput(userInput: String) {
        viewModelScope.launch(contextProvider.ioDispatcher) {
            val predictions = placesRepository.getPredictions(userInput)
            requestPlaces(this@AutocompleteModelImpl, AutocompleteViewState(viewState.currentLocation, predictions))
        }
    }

    private fun selectResult(result: AutocompleteResult.ResultId) {
        viewModelScope.launch(contextProvider.ioDispatcher) {
            val place = placesRepository.getPlace(result)
            selectPlace(this@AutocompleteModelImpl, place, AutocompleteSelectionSource.SEARCH)
        }
    }

    /**
     * If permission is already granted at creation, the current place is fetched straight away
     * without a tap.
     */
    init {
        if (locationStateUseCase(Unit) is AccessFineLocationState.Granted) {
            discoverPlace()
        }
    }
}

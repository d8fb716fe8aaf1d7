/*
 * Acts as the model behind the place-search screen: it receives view intents through
 * viewIntentObserver, routes them in handleIntent, and answers through the delegated MviModelImpl.
 * Repository calls (locate, predict, convert) run on the IO dispatcher. Their results are posted
 * back on the main dispatcher through requestPlaces, showError or selectPlace. Each state update
 * copies the other half of the current mvi.viewState, so a new location keeps the predictions and
 * new predictions keep the location. If fine location is already granted at construction, the
 * current place is looked up once.
 */
package it.subito.autocomplete.impl.fragment

import app.core.Either
import it.subito.autocomplete.impl.R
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
import item.data.source.DataSource2
import trackingid.TrackingId
import resources.ResourcesProvider

internal class AutocompleteModelImpl @JvmOverloads constructor(
    private val contextProvider: DispatcherProvider,
    private val locationStateUseCase: AccessFineLocationAction,
    private val placesRepository: DataSource2,
    resourcesProvider: ResourcesProvider,
    private val mvi: MviModelImpl<AutocompleteViewState, AutocompleteSideEffect, AutocompleteViewIntent> =
        MviModelImpl(AutocompleteViewState(null, emptyList()), false),
) : AutocompleteView,
    ViewModel(),
    MviViewModel<AutocompleteViewState, AutocompleteSideEffect, AutocompleteViewIntent> by mvi,
    ResourcesProvider by resourcesProvider {

    companion object {

        /**
         * consume() returns the intent only once; a repeated delivery yields null and is ignored.
         */
        fun handleIntent(impl: AutocompleteModelImpl, oneShotValue: OneShotValue<AutocompleteViewIntent>) {
            oneShotValue.consume()?.also { event ->
                when (event) {
                    AutocompleteViewIntent.OnToolbarButtonClick -> {
                        impl.mvi.emitSideEffect(AutocompleteSideEffect.Close(null, null))
                    }
                    AutocompleteViewIntent.OnUseLocationLabelClick -> {
                        // The permission state is read at click time. Granted locates the user and
                        // closes with the place and the UserLocation source, Rejected opens app
                        // settings, and Unasked requests the permission.
                        when (impl.locationStateUseCase.transform(Unit)) {
                            AccessFineLocationState.Granted -> {
                                impl.viewModelScope.launch(impl.contextProvider.ioDispatcher) {
                                    // Right carries the located place, while Left turns into an
                                    // error message instead of closing the screen.
                                    when (val place = impl.placesRepository.locate()) {
                                        is Either.Right -> selectPlace(impl, place.value, AutocompleteSelectionSource.UserLocation)
                                        is Either.Left -> showError(impl, AutocompleteSideEffect.ShowError(impl.getString(R.string.localita_error)))
                                    }
                                }
                            }
                            AccessFineLocationState.Rejected -> impl.mvi.emitSideEffect(AutocompleteSideEffect.OpenAppSettings)
                            AccessFineLocationState.Unasked -> impl.mvi.emitSideEffect(AutocompleteSideEffect.RequestPermission)
                        }
                    }
                    is AutocompleteViewIntent.OnPermissionChanged -> {
                        // Only a Granted result starts location discovery; other states leave the
                        // screen unchanged.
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
         * Sets the given state on the main dispatcher. Callers build that state while running on
         * the IO dispatcher.
         */
        fun requestPlaces(impl: AutocompleteModelImpl, viewState: AutocompleteViewState) {
            impl.viewModelScope.launch(impl.contextProvider.mainDispatcher) {
                impl.mvi.setViewState(viewState)
            }
        }

        fun showError(impl: AutocompleteModelImpl, d1: AutocompleteSideEffect.ShowError) {
            impl.viewModelScope.launch(impl.contextProvider.mainDispatcher) {
                impl.mvi.emitSideEffect(d1)
            }
        }

        /**
         * Closing goes through a Close side effect, which the fragment turns into the activity
         * result and finish().
         */
        fun selectPlace(impl: AutocompleteModelImpl, place: Place?, source: AutocompleteSelectionSource?) {
            impl.viewModelScope.launch(impl.contextProvider.mainDispatcher) {
                impl.mvi.emitSideEffect(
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
            when (val place = placesRepository.locate()) {
                is Either.Right -> requestPlaces(this@AutocompleteModelImpl, AutocompleteViewState(place.value, mvi.viewState.predictions))
                is Either.Left -> showError(this@AutocompleteModelImpl, AutocompleteSideEffect.ShowError(getString(R.string.localita_error)))
            }
        }
    }

    private fun searchPlaceByInput(userInput: String) {
        viewModelScope.launch(contextProvider.ioDispatcher) {
            // The current location is kept and only the prediction list is replaced.
            when (val predictions = placesRepository.predict(userInput)) {
                is Either.Right -> requestPlaces(this@AutocompleteModelImpl, AutocompleteViewState(mvi.viewState.currentLocation, predictions.value))
                is Either.Left -> showError(this@AutocompleteModelImpl, AutocompleteSideEffect.ShowError(getString(2132017433)))
            }
        }
    }

    /**
     * Looks up coordinates for result.id on IO; on success it closes the screen with a Place built
     * from the result and the Suggestion source.
     */
    private fun selectResult(result: TrackingId.ResultId) {
        viewModelScope.launch(contextProvider.ioDispatcher) {
            // Only the coordinates come from the place's lookup; the id and name are the result's.
            when (val location = placesRepository.convert(result.id)) {
                is Either.Right -> selectPlace(this@AutocompleteModelImpl, Place(result.id, result.name, location.value.latitude, location.value.longitude, false), AutocompleteSelectionSource.Suggestion)
                is Either.Left -> showError(this@AutocompleteModelImpl, AutocompleteSideEffect.ShowError(getString(R.string.localita_place_error)))
            }
        }
    }

    init {
        // Runs once at construction, so location is discovered without user action only if the
        // permission was already granted.
        if (locationStateUseCase.transform(Unit) is AccessFineLocationState.Granted) {
            discoverPlace()
        }
    }
}

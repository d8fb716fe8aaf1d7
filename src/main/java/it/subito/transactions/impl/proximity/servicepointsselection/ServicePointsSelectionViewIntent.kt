package it.subito.transactions.impl.proximity.servicepointsselection

import androidx.activity.result.ActivityResult
import app.mvi.ViewIntent
import it.subito.transactions.api.common.domain.ServicePoint

/**
 * Every event the service points selection screen can send. Because the class is sealed, a `when`
 * used as an expression over these intents must cover every subtype, so adding an intent will not
 * compile until it is handled there. AutocompleteResult carries the raw ActivityResult without
 * checking it, so the handler has to read the result code and data itself.
 */
sealed class ServicePointsSelectionViewIntent : ViewIntent {

    /**
     * Called with the result of the autocomplete activity
     */
    data class AutocompleteResult(val result: ActivityResult) : ServicePointsSelectionViewIntent()

    /**
     * Called when a Service Point is clicked
     */
    data class OnServicePointClick(val servicePoint: ServicePoint) : ServicePointsSelectionViewIntent()

    /**
     * Called when the list tab is selected
     */
    object OnListTabSelected : ServicePointsSelectionViewIntent()

    /**
     * Called when the Map tab is selected
     */
    object OnMapTabSelected : ServicePointsSelectionViewIntent()

    /**
     * Called when the onboarding button is clicked
     */
    data object OnOnboardingButtonClick : ServicePointsSelectionViewIntent()

    /**
     * Called when the Geolocation permission is granted
     */
    data object OnGeolocationPermissionGranted : ServicePointsSelectionViewIntent()

    /**
     * Called when the Geolocation permission is rejected
     */
    data object OnGeolocationPermissionRejected : ServicePointsSelectionViewIntent()

    /**
     * Called when the locate button is clicked
     */
    data object OnLocateButtonClick : ServicePointsSelectionViewIntent()

    /**
     * Called when searching in the map with the given coordinates
     */
    data class OnSearchInMapButtonClick(val latitude: Double, val longitude: Double) : ServicePointsSelectionViewIntent()

    /**
     * Called when the map detail is clicked
     */
    data object OnMapDetailClicked : ServicePointsSelectionViewIntent()

    /**
     * Called when the selected map marker is cleared
     */
    data object OnMapMarkerCleared : ServicePointsSelectionViewIntent()

    /**
     * Called when a map marker is selected
     */
    data class OnMapMarkerSelected(val servicePoint: ServicePoint) : ServicePointsSelectionViewIntent()

    /**
     * Called when a retry button is clicked
     */
    data object OnRetryButtonClick : ServicePointsSelectionViewIntent()

    /**
     * User interacts with the search field
     */
    data object OnSearchFieldInteraction : ServicePointsSelectionViewIntent()

    /**
     * User clicks on the toolbar button
     */
    data object OnToolbarButtonClick : ServicePointsSelectionViewIntent()

    /**
     * User clicks on the back button.
     */
    data object OnBackButtonClick : ServicePointsSelectionViewIntent()
}

/*
 * Turns map coordinates from the search-in-map button into a Place and saves it through the model,
 * the same savePlace path that autocomplete places take.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

import it.subito.autocomplete.api.domain.Place

internal object SearchInMapButtonClickHandler {

    suspend fun handle(
        impl: ServicePointsSelectionModelImpl,
        viewIntent: ServicePointsSelectionViewIntent.OnSearchInMapButtonClick
    ) {
        val placeWithMapSelectedCoordinates = Place(
            "0",
            "",
            viewIntent.latitude,
            viewIntent.longitude,
            false
        )

        impl.savePlace(placeWithMapSelectedCoordinates)
    }
}

/*
 * Loads all places through the repository and returns the result unchanged, reporting a
 * DataLoadException on certain failures; process simply delegates to fetchPlaces.
 */
package it.subito.transactions.impl.proximity.usecase

import app.errors.DataLoadException
import app.logging.Logs
import places.PlacesRepository

class ProximityPlacesUseCase(
    private val placesRepository: PlacesRepository
) : GetPlaceUseCase {

    suspend fun fetchPlaces() = placesRepository.loadAll()
        .onLeft {
            (it.message?.let { errorMessage ->
                if (errorMessage.contains("9011")) {
                    Logs.forest.report(
                        DataLoadException("This Android application is not authorized to use this API key.")
                    )
                }
            })
        }

    override suspend fun process(param: Unit) =
        fetchPlaces()
}

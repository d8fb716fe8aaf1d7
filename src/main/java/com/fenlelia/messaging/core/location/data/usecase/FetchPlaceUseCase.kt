/*
 * Fetches one place by id through the location data source and returns the outcome as a Result, so
 * callers handle failures as values while coroutine cancellation still propagates.
 */
package com.fenlelia.messaging.core.location.data.usecase

import com.fenlelia.messaging.core.location.data.datasource.LocationDatasource
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import java.util.concurrent.CancellationException

class FetchPlaceUseCase(
    private val dataSource: LocationDatasource
) {

    suspend fun execute(
        placeId: String,
        sessionToken: AutocompleteSessionToken
    ): Result<Place> {
        // Catching Throwable turns errors as well as exceptions into a failure result.
        return try {
            Result.success(dataSource.fetchPlace(placeId, sessionToken))
        } catch (e: Throwable) {
            // Cancellation must propagate instead of being wrapped into a failure
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}

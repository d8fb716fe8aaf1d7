/*
 * Wraps the datasource's autocomplete lookup in a Result, so callers handle lookup failures as
 * values instead of catching exceptions.
 */
package com.fenlelia.messaging.core.location.data.usecase

import com.fenlelia.messaging.core.location.data.datasource.LocationDatasource
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import java.util.concurrent.CancellationException

class GetLocationAutocompletePredictions(private val dataSource: LocationDatasource) {

    suspend fun execute(
        query: String,
        bounds: LatLngBounds?,
        token: AutocompleteSessionToken,
    ): Result<List<AutocompletePrediction>> {
        return try {
            val res = dataSource.getAutoCompletePredictions(query, bounds, token)
            Result.success(res)
        } catch (c: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation propagates and is not
            // reported as an ordinary failure.
            throw c
        } catch (t: Throwable) {
            // Any other throwable, errors included, becomes a failed Result.
            Result.failure(t)
        }
    }
}

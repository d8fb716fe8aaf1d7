/*
 * Declares suspending calls for Places autocomplete predictions and place lookups, passing the
 * SDK's own request and response types through without mapping them to app models.
 */
package com.fenlelia.messaging.core.location.data.datasource

import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

interface PlacesDatasource {

    suspend fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): FindAutocompletePredictionsResponse

    suspend fun fetchPlace(request: FetchPlaceRequest): FetchPlaceResponse
}

/*
 * Turns PlacesClient's callback-based tasks into suspend functions behind PlacesDatasource. Each
 * call checks for a client, starts the task, and suspends until its success or failure listener
 * resumes the caller.
 */
package com.fenlelia.messaging.core.location.data.datasource

import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GooglePlacesDatasource(private val placesClient: PlacesClient?) : PlacesDatasource {

    /**
     * One exception instance is created with the datasource and thrown again on every call without
     * a client.
     */
    private val placesClientException = Exception("No places client provided")

    override suspend fun fetchPlace(request: FetchPlaceRequest): FetchPlaceResponse {
        // Throws before any task starts; after this check the val placesClient is smart-cast to
        // non-null inside the lambda.
        placesClient ?: throw placesClientException
        return suspendCoroutine { continuation ->
            val task = placesClient.fetchPlace(request)
            task.addOnSuccessListener {
                // Success resumes the caller with the response; failure rethrows the task's
                // exception from the suspend call.
                continuation.resume(it)
            }.addOnFailureListener {
                continuation.resumeWithException(it)
            }
        }
    }

    override suspend fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): FindAutocompletePredictionsResponse {
        placesClient ?: throw placesClientException
        return suspendCoroutine { continuation ->
            val task = placesClient.findAutocompletePredictions(request)
            task.addOnSuccessListener {
                continuation.resume(it)
            }.addOnFailureListener {
                continuation.resumeWithException(it)
            }
        }
    }
}

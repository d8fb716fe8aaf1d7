/*
 * Wraps the three asynchronous Places client calls as suspend functions that return an Either
 * instead of throwing. Each method starts the client task, suspends, and resumes once with Right
 * holding the response or Left holding the exception, whichever listener runs.
 */
package it.subito.autocomplete.impl.data

import app.core.Either
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.api.net.findCurrentPlace
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PlacesApiImpl(
    private val client: PlacesClient,
) : PlacesApi {

    /**
     * The request is passed to the client unchanged; filling in fields and checking location
     * permission are left to the caller.
     */
    override suspend fun findCurrentPlace(
        request: FindCurrentPlaceRequest
    ): Either<Exception, FindCurrentPlaceResponse> = suspendCoroutine { continuation ->
        client.findCurrentPlace(request)
            .addOnSuccessListener { response ->
                continuation.resume(Either.Right(response))
            }.addOnFailureListener { e ->
                continuation.resume(Either.Left(e))
            }
    }


    override suspend fun fetchPlace(
        request: FetchPlaceRequest
    ): Either<Exception, FetchPlaceResponse> = suspendCoroutine { continuation ->
        client.fetchPlace(request)
            .addOnSuccessListener { response ->
                continuation.resume(Either.Right(response))
            }.addOnFailureListener { e ->
                continuation.resume(Either.Left(e))
            }
    }

    override suspend fun findAutocompletePredictions(
        request: FindAutocompletePredictionsRequest
    ): Either<Exception, FindAutocompletePredictionsResponse> = suspendCoroutine { continuation ->
        client.findAutocompletePredictions(request)
            .addOnSuccessListener { response ->
                continuation.resume(Either.Right(response))
            }.addOnFailureListener { e ->
                continuation.resume(Either.Left(e))
            }
    }
}

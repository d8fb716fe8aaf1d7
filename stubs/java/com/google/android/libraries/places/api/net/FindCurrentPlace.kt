// Stand-in for the Places SDK's current-place lookup, which the served SDK (6.x) no longer has: the request, its
// response and the client's call, with only the members the address search uses. The lookup needs the device's
// position, and none is known here, so it fails as the SDK's does without one.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.Place

/** A request for the places at the device's position, with the fields to fill in. */
class FindCurrentPlaceRequest private constructor(val placeFields: List<Place.Field>) {
    class Builder internal constructor(private val placeFields: List<Place.Field>) {
        fun build() = FindCurrentPlaceRequest(placeFields)
    }

    companion object {
        @JvmStatic
        fun builder(placeFields: List<Place.Field>) = Builder(placeFields)
    }
}

/** One place near the device and how likely the device is there. */
class PlaceLikelihood(val place: Place, val likelihood: Double)

/** The places near the device, the likeliest first. */
class FindCurrentPlaceResponse(val placeLikelihoods: List<PlaceLikelihood>)

/** The places at the device's position: none is known, so the lookup fails. */
@Suppress("UNUSED_PARAMETER")
fun PlacesClient.findCurrentPlace(request: FindCurrentPlaceRequest): Task<FindCurrentPlaceResponse> =
    Tasks.forException(IllegalStateException("No device location is known."))

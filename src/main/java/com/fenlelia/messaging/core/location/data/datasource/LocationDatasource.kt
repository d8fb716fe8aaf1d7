/*
 * Builds Places requests from plain arguments and hands them to PlacesDatasource. It also sends
 * coordinate strings with the stored key to LocationApiRest, mapping the reply through
 * LocationAddressDTOMapper.
 */
package com.fenlelia.messaging.core.location.data.datasource

import com.fenlelia.messaging.core.location.data.LocationAddressDTOMapper
import com.fenlelia.messaging.core.location.data.datasource.dto.LocationAddressDTO
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest

class LocationDatasource(
    private val googleApiKey: String?,
    private val locationApiRest: LocationApiRest,
    private val placesDatasource: PlacesDatasource
) {

    /**
     * Requests only the formatted address, display name and location fields. The session token
     * links this fetch to the autocomplete calls made with the same token.
     */
    suspend fun fetchPlace(placeId: String, token: AutocompleteSessionToken): Place {
        val fetchPlaceRequest = FetchPlaceRequest
            .builder(placeId, listOf(Place.Field.FORMATTED_ADDRESS, Place.Field.DISPLAY_NAME, Place.Field.LOCATION))
            .setSessionToken(token)
            .build()
        return placesDatasource.fetchPlace(fetchPlaceRequest).place
    }

    suspend fun getAutoCompletePredictions(
        query: String,
        latLngBounds: LatLngBounds?,
        token: AutocompleteSessionToken
    ): List<AutocompletePrediction> {
        // With no bounds it returns an empty list and sends no request, so a query alone never
        // yields predictions.
        latLngBounds ?: return emptyList()
        // Rebuilds the southwest and northeast corners as RectangularBounds, applied below as a
        // location bias rather than a restriction.
        val bounds = RectangularBounds.newInstance(
            LatLng(latLngBounds.southwest.latitude, latLngBounds.southwest.longitude),
            LatLng(latLngBounds.northeast.latitude, latLngBounds.northeast.longitude)
        )

        val findAutocompleteRequest = FindAutocompletePredictionsRequest
            .builder()
            .setLocationBias(bounds)
            .setSessionToken(token)
            .setQuery(query)
            .build()
        return placesDatasource.findAutocompletePredictions(findAutocompleteRequest).autocompletePredictions
    }

    suspend fun getLocation(latLng: String): LocationAddressDTO? {
        // A missing key throws an IllegalStateException with no message before any network call.
        googleApiKey ?: throw IllegalStateException()
        // May return null, since the mapper's result is nullable.
        return LocationAddressDTOMapper.map(
            locationApiRest.getLocation(
                latLng,
                googleApiKey
            )
        )
    }
}

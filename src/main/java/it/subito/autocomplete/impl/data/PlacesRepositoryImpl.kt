/*
 * Turns Places API responses into the app's own results: a place id into coordinates, the device
 * location into a user Place, and typed text into a list of tracking ids. Every method returns an
 * Either, and a Left from PlacesApi is passed through unchanged. All predict calls share one
 * session token.
 */
package it.subito.autocomplete.impl.data

import app.core.Either
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceTypes
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import it.subito.autocomplete.api.domain.Place as UserPlace
import item.data.source.DataSource2
import trackingid.TrackingId

/**
 * The session token is fixed when the repository is built, so every prediction request from this
 * instance is sent with the same token.
 */
class PlacesRepositoryImpl(
    private val api: PlacesApi,
    private val sessionToken: AutocompleteSessionToken
) : DataSource2 {

    override suspend fun convert(item: String): Either<Exception, LatLng> {
        // Only the location field is requested, so the returned place is read for its location and
        // nothing else.
        val request = FetchPlaceRequest
            .builder(
                /* placeId= */ item,
                /* placeFields= */ listOf(Place.Field.LOCATION)
            ).build()

        return when (val response: Either<Exception, FetchPlaceResponse> =
            api.fetchPlace(request)) {
            is Either.Right -> {
                val location = response.value.place.location
                // A successful fetch can still carry no location; that case becomes a Left, so a
                // Right always holds coordinates.
                if (location != null) {
                    Either.Right(location)
                } else {
                    Either.Left(IllegalStateException("No LatLng returned for $item place id."))
                }
            }

            is Either.Left -> Either.Left(response.value)
        }
    }

    override suspend fun locate(): Either<Exception, it.subito.autocomplete.api.domain.Place> {
        // Id, address and location are requested because all three are needed to build the user
        // Place below.
        val request = FindCurrentPlaceRequest.builder(
            listOf(Place.Field.ID, Place.Field.FORMATTED_ADDRESS, Place.Field.LOCATION)
        ).build()

        val response = api.findCurrentPlace(request)
        val place = when (response) {
            is Either.Right -> response.value.placeLikelihoods.getOrNull(0)?.place?.let {
                val id = it.id
                val address = it.formattedAddress
                val location = it.location
                // If any of the three fields is missing, the result is null instead of a partly
                // filled Place.
                if (id != null && address != null && location != null) {
                    UserPlace(
                        placeId = id,
                        placeAddress = address,
                        addressLatitude = location.latitude,
                        addressLongitude = location.longitude,
                        isUserLocation = true
                    )
                } else {
                    null
                }
            }

            is Either.Left -> return Either.Left(response.value)
        }

        // A null place, from an empty likelihood list or a missing field, becomes one
        // IllegalStateException Left.
        return place?.let { Either.Right(it) } ?: Either.Left(
            IllegalStateException("No Place returned from user location.")
        )
    }

    override suspend fun predict(item: String): Either<Exception, List<TrackingId>> {
        // Input shorter than three characters makes no request: "Ro" returns an empty Right, while
        // "Rom" is sent. This path adds no NoResultsId.
        if (item.length < 3) {
            return Either.Right(emptyList())
        }
        // Predictions are limited to addresses in Italy, and the shared session token is attached
        // to each request.
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountries("IT")
            .setTypesFilter(listOf(PlaceTypes.ADDRESS))
            .setSessionToken(sessionToken)
            .setQuery(item)
            .build()

        return when (val response: Either<Exception, FindAutocompletePredictionsResponse> =
            api.findAutocompletePredictions(request)) {
            is Either.Right -> Either.Right(
                buildList {
                    // getFullText(null) applies no highlight style, so toString gives the plain
                    // prediction text.
                    response.value.autocompletePredictions.forEach {
                        add(
                            TrackingId.ResultId(
                                id = it.placeId,
                                name = it.getFullText(null).toString()
                            )
                        )
                    }
                    // isNotEmpty checks the ids added so far. Two predictions give both ResultIds
                    // followed by AttributionId, three items in all. Zero predictions give a list
                    // holding only NoResultsId.
                    if (isNotEmpty()) {
                        add(TrackingId.AttributionId)
                    } else {
                        add(TrackingId.NoResultsId)
                    }
                }
            )

            is Either.Left -> Either.Left(response.value)
        }
    }
}

package it.subito.transactions.impl.proximity.usecase

import app.core.Either
import it.subito.autocomplete.api.domain.Place

/**
 * Stand-in for the user's current place, which the app asks the Google Places SDK for from the device's
 * location (`ProximityPlacesUseCase` over the place search's repository; not rebuilt): no location is
 * known here, so every lookup fails, as the SDK's does without a position. The service points page then
 * shows that it could not locate the user; a searched place still finds the points.
 */
class NoDeviceLocation : GetPlaceUseCase {
    override suspend fun process(input: Unit): Either<Throwable, Place> =
        Either.Left(IllegalStateException("No Place returned from user location."))
}

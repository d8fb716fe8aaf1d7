package it.subito.addetail.impl.networking

import ads2.ListingAd
import adinfo.getTypeCode
import app.core.Either

class CertyRepositoryImpl(
    private val certyBookingService: AvailabilityService,
) {

    suspend fun availableForAd(ad: ListingAd): Boolean {
        // An ad without a list id is never looked up and counts as unavailable.
        val typeCode = ad.getTypeCode() ?: return false
        // Any network error also means unavailable; the status match is exact and case-sensitive.
        return when (val result = certyBookingService.getAvailability(typeCode)) {
            is Either.Right -> result.value.status.contentEquals("active")
            is Either.Left -> false
        }
    }
}

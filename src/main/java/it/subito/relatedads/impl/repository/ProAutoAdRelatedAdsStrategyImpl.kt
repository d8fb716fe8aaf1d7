/*
 * Loads related ads with a single-category search restricted by price range and the ad's userId,
 * removes the ad itself from the hits and attaches fixed tracking data. An ad without a type code
 * returns MissingListIdError before any search. Non-fatal failures are mapped to a LoadError
 * through toFailure.
 */
package it.subito.relatedads.impl.repository

import ads2.Ad
import ads2.Category2 as Category
import ads2.ListingAd
import app.core.Either
import arrow.core.nonFatalOrThrow
import app.items.SyncScheduler
import adinfo.getTypeCode
import app.ads.related.AdDetailScreen
import app.ads.related.RelatedAds
import app.ads.related.RelatedAdsLoader
import app.ads.related.TrackingData
import search3.AdSearch
import search3.AdSearchFilter as FacetSearchFilter
import search3.FilterValue
import search3.RangeSearchFilter

/**
 * Looks up up to 10 auto-category ads filtered by price range and by the ad's userId,
 * with no location filter.
 */
class ProAutoAdRelatedAdsStrategyImpl(
    private val searchDataSource: SyncScheduler
) : RelatedAdsLoader {

    override suspend fun loadRelatedAds(
        ad: Ad,
        adDetailScreen: AdDetailScreen
    ): Either<RelatedAdsLoader.LoadError, RelatedAds> {

        if (ad.getTypeCode() == null) {
            return Either.Left(
                RelatedAdsLoader
                    .LoadError
                    .MissingListIdError(ad)
            )
        }

        // buildRequest is inside the try, so its failures are mapped too.
        return try {
            val result = searchDataSource.scheduleSync(
                item = buildRequest(ad),
                count = 10
            )

            // The ad can match its own query, so it is removed by urn, and fewer than 10 ads may
            // be returned: 10 hits that include the ad leave 9.
            val filteredResult = result.filter {
                it.urn != ad.urn
            }

            val trackingData = TrackingData(
                transactionId = "sdrn:subito:recommendation:subito-suggested-ads",
                listName = "relateditems:subitov0",
                itemId = ad.getTypeCode().toString()
            )

            Either.Right(RelatedAds(filteredResult, trackingData))
        } catch (error: Throwable) {
            // Fatal errors propagate, and any other error becomes NetworkError, HttpError with the
            // response code, or GenericError.
            error.nonFatalOrThrow()
            Either.Left(error.toFailure())
        }
    }

    private fun buildRequest(ad: Ad): AdSearch {
        val category = Category.AUTO
        // Only a ListingAd supplies a userId, and any other Ad type passes null as userId to
        // AdSearch.
        val userId = (ad as? ListingAd)?.userId
        val serializers = mutableListOf<FacetSearchFilter>()

        // A null bound from the price helpers becomes an empty string inside the range filter.
        val priceStart = ad.subtractTwentyPercent()?.toString().orEmpty()
        val priceEnd = ad.addTwentyPercent()?.toString().orEmpty()

        val price = RangeSearchFilter(
            "/price",
            FilterValue(priceStart, "", "ps"),
            FilterValue(priceEnd, "", "pe"),
        )
        serializers.add(price)
        return AdSearch(
            categories = listOf(category.id),
            userId = userId,
            searchFilters = serializers
        )
    }
}

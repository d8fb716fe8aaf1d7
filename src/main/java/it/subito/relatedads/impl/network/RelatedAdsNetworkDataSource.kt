/*
 * Declares a suspend contract that fetches related-ad URNs for a listing and returns failures as
 * Either.Left instead of throwing them.
 */
package it.subito.relatedads.impl.network

import app.core.Either
import app.ads.related.AdDetailScreen

internal interface RelatedAdsNetworkDataSource {

    suspend fun getRelatedAdsUrns(
        listId: String,
        trackingId: String,
        source: AdDetailScreen
    ): Either<Throwable, RelatedAdsUrnsNetworkModel>

}

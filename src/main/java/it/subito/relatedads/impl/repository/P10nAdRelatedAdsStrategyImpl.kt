/*
 * Loads the related ads for an ad on a detail screen, on the IO dispatcher. It reads the ad's type
 * code and a tracking id, asks the network source for related item URNs, turns them into list ids
 * and fetches those ads through the batch scheduler. The fetched ads are sorted back into the
 * network's order and paired with the response's tracking data. An error result from the network
 * source, and any exception thrown while building the result, come back as Either.Left.
 */
package it.subito.relatedads.impl.repository

import ads2.Ad
import ads2.UrnUtils
import adinfo.getTypeCode
import app.core.Either
import it.subito.relatedads.impl.network.RelatedAdsNetworkDataSource
import it.subito.thread.api.DispatcherProvider
import app.items.SyncScheduler
import kotlinx.coroutines.withContext
import app.ads.related.AdDetailScreen
import app.ads.related.RelatedAds
import app.ads.related.RelatedAdsLoader
import app.ads.related.RelatedAdsLoader.LoadError
import app.ads.related.TrackingData

internal class P10nAdRelatedAdsStrategyImpl(
    private val buildTrackingIdUseCase: RelatedAdsRequest,
    private val coroutineContextProvider: DispatcherProvider,
    private val relatedAdsNetworkDataSource: RelatedAdsNetworkDataSource,
    private val searchDataSource: SyncScheduler,
) : RelatedAdsLoader {

    override suspend fun loadRelatedAds(
        ad: Ad,
        source: AdDetailScreen
    ): Either<LoadError, RelatedAds> = withContext(coroutineContextProvider.ioDispatcher) {
        // Without a type code it returns MissingListIdError before the tracking id is built or any
        // request is made.
        val composeTypeId = ad.getTypeCode()
            ?: return@withContext Either.Left(LoadError.MissingListIdError(ad))
        val userId = buildTrackingIdUseCase.process(
            input = Unit
        )
        getRelatedAdsViaUrns(
            composeTypeId = composeTypeId,
            userId = userId,
            source = source
        )
    }

    private suspend fun getRelatedAdsViaUrns(
        composeTypeId: String,
        userId: String,
        source: AdDetailScreen,
    ): Either<LoadError, RelatedAds> {
        val urns =
            relatedAdsNetworkDataSource.getRelatedAdsUrns(
                composeTypeId,
                userId,
                source
            )
        return when (urns) {
            is Either.Right -> {
                try {
                    // URNs that getListId cannot turn into an id are dropped, and a missing URN
                    // list gives no ids.
                    val ids = urns.value.urns?.mapNotNull { UrnUtils.getListId(it) } ?: emptyList()
                    val ads = if (ids.isNotEmpty()) {
                        // Keeps the ads in the order in which the network returned their ids
                        val indexes: Map<String, Int> = ids.withIndex().associateBy({ it.value }, { it.index })
                        searchDataSource.processBatch(ids).sortedWith(RelatedAdsOrderComparator(indexes))
                    } else {
                        // With no ids the batch fetch is skipped, but the tracking info below is
                        // still required.
                        emptyList()
                    }
                    // checkNotNull throws IllegalStateException, which the catch turns into a
                    // Left, discarding any ads already fetched.
                    val trackingInfo =
                        checkNotNull(urns.value.trackingInfo) { "trackingInfo cannot be null" }
                    val transactionId = trackingInfo.transactionId
                    val listName = trackingInfo.listName
                    val itemId = trackingInfo.itemId
                    if (transactionId == null || listName == null || itemId == null) {
                        throw Exception("transactionId, listName and itemId cannot be null")
                    }
                    Either.Right(
                        RelatedAds(
                            ads = ads,
                            trackingData = TrackingData(
                                transactionId = transactionId,
                                listName = listName,
                                itemId = itemId,
                            )
                        )
                    )
                } catch (ex: Throwable) {
                    Either.Left(ex.toFailure())
                }
            }

            is Either.Left -> Either.Left(urns.value.toFailure())
        }
    }
}

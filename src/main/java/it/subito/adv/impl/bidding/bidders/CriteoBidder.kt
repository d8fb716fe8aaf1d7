/*
 * Fetches a Criteo bid for a destination, vertical and placement, and wraps it in a
 * CriteoBidEnricher that later adds the bid to an Ad Manager request. The public loadBid first
 * resolves an ad unit. It then calls the private loadBid, either directly or inside a timeout read
 * from a feature flag. Every failure is returned as a Left holding a BidError.
 */
package it.subito.adv.impl.bidding.bidders

import ads.criteo.CriteoWrapper
import ads5.BidError
import ads5.BidFetcher
import adv.toggles.CriteoBiddingTimeoutToggle
import app.ads.Destination
import app.ads.banner.AdPlacement
import app.core.Either
import com.criteo.publisher.Bid
import com.criteo.publisher.model.AdUnit
import feature.toggles.FeatureFlags
import it.subito.vertical.api.Vertical
import kotlinx.coroutines.withTimeoutOrNull

/**
 * In order to obtain bids from Criteo, we need to create an Ad Unit.
 * If everything goes well, we return a CriteoBidEnricher for the banner identified by the given vertical and placement
 */
internal class CriteoBidder(
    private val criteoBiddingTimeout: CriteoBiddingTimeoutToggle,
    private val criteoWrapper: CriteoWrapper,
) : BidFetcher {
    override suspend fun loadBid(
        destination: Destination,
        vertical: Vertical,
        placement: AdPlacement,
    ): Either<BidError, CriteoBidEnricher> {
        val adUnit = criteoWrapper.getAdUnit(
            page = destination,
            vertical = vertical,
            placement = placement,
        ) ?: return Either.Left(BidError("", "No bidding ad unit"))

        val timeout = FeatureFlags.getValue(criteoBiddingTimeout).toInt().toLong()
        // A flag value of zero or less waits for the bid with no limit; a value such as 300 gives
        // up after 300 ms.
        val bid =  if(timeout > 0) {
            suspendedLoadBidWithTimeout(adUnit, timeout)
        } else {
            loadBid(adUnit)
        }

        return when(bid) {
            is Either.Left -> bid
            is Either.Right -> Either.Right(CriteoBidEnricher(bid.value))
        }
    }

    private suspend fun loadBid(adUnit: AdUnit) = criteoWrapper.loadBid2(adUnit)
        ?.let { Either.Right(it) } ?: Either.Left(BidError("", "No bid received"))

    private suspend fun suspendedLoadBidWithTimeout(adUnit: AdUnit, timeout: Long): Either<BidError, Bid> {
        // A null from withTimeoutOrNull means the deadline passed, while a missing bid is already
        // a Left from loadBid, so the two errors stay distinct.
        return withTimeoutOrNull(timeout) {
            loadBid(adUnit)
        } ?: Either.Left(BidError("", "Bidding timeout reached"))
    }
}

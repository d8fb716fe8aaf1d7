package it.subito.adv.impl.bidding.bidders

import ads5.AdRequestConfigurer
import com.criteo.publisher.Bid
import com.criteo.publisher.Criteo
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * This class implements the [AdRequestConfigurer] interface to configure the
 * [AdManagerAdRequest.Builder] with the bid value
 */
internal class CriteoBidEnricher(private val bid: Bid) : AdRequestConfigurer {
    override fun configure(adRequestBuilder: AdManagerAdRequest.Builder) {
        // Adds this bid to the builder through the process-wide Criteo instance rather than an
        // injected one.
        Criteo.getInstance().enrichAdObjectWithBid(adRequestBuilder, bid)
    }
}

/*
 * Marker configurer returned after a successful OpenWrap bid; configure leaves the request builder
 * unchanged.
 */
package it.subito.adv.impl.bidding.bidders

import ads5.AdRequestConfigurer
import com.google.android.gms.ads.admanager.AdManagerAdRequest

internal data object OpenWrapBid : AdRequestConfigurer {
    override fun configure(adRequestBuilder: AdManagerAdRequest.Builder) {
    }
}

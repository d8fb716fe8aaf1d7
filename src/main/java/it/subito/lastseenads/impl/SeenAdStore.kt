/*
 * Keeps listing ads in memory in a concurrent map keyed by urn, so adding an ad with an existing
 * urn replaces the stored one.
 */
package it.subito.lastseenads.impl

import ads2.ListingAd
import java.util.concurrent.ConcurrentHashMap

internal class SeenAdStore : LastSeenAdsStorage {

    private val ads = ConcurrentHashMap<String, ListingAd>()

    override fun add(ad: ListingAd) {
        ads[ad.urn] = ad
    }

    override fun addAll(ads: List<ListingAd>) {
        this.ads.putAll(ads.map { it.urn to it })
    }

    /**
     * Returns the map's live key view, so later changes show through it.
     */
    override fun getUrns(): Set<String> = ads.keys

    override fun getAdsByUrns(urns: List<String>): ArrayList<ListingAd> =
        ArrayList<ListingAd>().apply {
            // Results follow the order of the given urns; unknown urns are skipped.
            urns.forEach { urn ->
                ads[urn]?.let { add(it) }
            }
        }

    override fun clear() {
        ads.clear()
    }

    override fun retainUrns(urnsToKeep: Set<String>) {
        if (urnsToKeep.isEmpty()) {
            ads.clear()
        } else {
            ads.keys.removeIf { it !in urnsToKeep }
        }
    }
}

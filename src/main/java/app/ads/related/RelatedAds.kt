/*
 * Holds a related-ads result: the ads plus their tracking data.
 */
package app.ads.related

import ads2.Ad

data class RelatedAds(
    val ads: List<Ad>,
    val trackingData: TrackingData
)

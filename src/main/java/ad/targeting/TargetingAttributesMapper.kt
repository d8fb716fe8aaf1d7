package ad.targeting

import ads2.Ad
import search3.AdSearch

/** The targeting values of a search results page, of an ad's page, or of a page with neither. */
interface TargetingAttributesMapper {
    fun fromAdSearch(adSearch: AdSearch): TargetingAttributes

    fun fromAd(ad: Ad): TargetingAttributes

    fun fromEmpty(): TargetingAttributes
}

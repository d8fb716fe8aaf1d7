/*
 * Builds the public web URL for an ad search: https on a host chosen by the environment toggle,
 * then path segments for location, ad type, category, city and town, then query parameters for
 * radius, zone and a length-capped keyword. Segments and parameters are appended in the order they
 * are computed, which fixes the shape of the path.
 */
package it.subito.search.impl.search

import ad.toggles.EnvironmentToggle
import adv.toggles.ContentUrlToggle
import ads2.AdType
import android.net.Uri
import app.category2.CategoryRegistry.findCategoryById
import feature.toggles.FeatureFlags
import search.listing.AdSearchWebUrlBuilder
import search3.AdSearch
import search3.Labeled
import search3.NeighborRegionsProvider
import search3.RadiusDistanceLocation
import search3.RegionHolder
import search3.ZoneLocation
import search3.extractCity
import search3.extractTown

@Suppress("MagicNumber")
class AdSearchUrlBuilder(
    private val environmentToggle: EnvironmentToggle,
    private val contentUrlToggle: ContentUrlToggle,
) : AdSearchWebUrlBuilder {

    @Suppress("LongMethod")
    override fun build(adSearch: AdSearch): Uri {
        with(Uri.Builder()) {
            val environment = FeatureFlags.value(environmentToggle)
            val baseUrl = if (environment == "production") {
                "subito.it"
            } else {
                "piutardi.it"
            }
            scheme("https")
            authority(baseUrl)

            val location = adSearch.location
            // Labeled is tested first, so a location that is both labeled and a region gets
            // "locali" rather than its region name; anything unmatched falls back to "italia".
            val locationPathString = when (location) {
                is Labeled -> "locali"
                is NeighborRegionsProvider -> "${location.neighborRegions.id}-vicino"
                is RegionHolder -> location.region.friendlyName
                else -> "italia"
            }

            appendPath("annunci-$locationPathString")

            val adType = when (AdType.fromId(adSearch.adType)) {
                AdType.Buy -> "cerco"
                AdType.GiveAway -> "regalo"
                AdType.Rent -> "affitto"
                AdType.VacationRent -> "affitto-vacanze"
                // Unknown ad types are treated like Sell and map to "vendita".
                AdType.Sell, is AdType.Unknown -> "vendita"
            }
            appendPath(adType)

            val categorySlug = adSearch.firstCategory?.let { findCategoryById(it) }?.slug
            // A missing category, an id the registry does not find, or a blank slug all fall back
            // to the "usato" segment.
            if (categorySlug != null && categorySlug.isNotBlank()) {
                appendPath(categorySlug)
            } else {
                appendPath("usato")
            }

            adSearch.location.extractCity()?.friendlyName?.let {
                appendPath(it)
            }

            adSearch.location.extractTown()?.friendlyName?.let {
                appendPath(it)
            }

            (adSearch.location as? RadiusDistanceLocation)?.label?.let {
                appendQueryParameter("rad", it.metersDistance.toString())
                appendQueryParameter("lat", it.radiusCenter.latitude.toString())
                appendQueryParameter("lng", it.radiusCenter.longitude.toString())
            }

            (adSearch.location as? ZoneLocation)?.zone?.let {
                appendQueryParameter("z", it.zoneId)
            }

            val maxQueryLength = FeatureFlags.value(contentUrlToggle).maxQueryLength
            // A non-positive limit omits the keyword entirely. With limit 10 and keyword "red bike
            // for sale", it is cut to "red bike f", the first space is at 3, so "red" is sent; a
            // keyword within the limit is sent whole.
            if (maxQueryLength > 0) {
                adSearch.keyword?.let {
                    if (it.isNotBlank()) {
                        var query = it
                        if (query.length > maxQueryLength) {
                            query = query.substring(0, maxQueryLength)
                            val i = query.indexOf(" ")
                            if (i > 0) {
                                query = query.substring(0, i)
                            }
                        }
                        appendQueryParameter("q", query)
                    }
                }
            }

            return build()
        }
    }
}

/*
 * Assembles a search-results Listing event from four parts: the URL from buildSearchUrl, the
 * category from the search's first category, each ad mapped through toClassifiedAd, and the
 * filters for the page.
 */
package pulse.converters

import ads2.Ad
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.Listing
import search3.AdSearch

fun buildListing(
    adSearch: AdSearch,
    ads: List<Ad>,
    page: Int,
    layout: ListLayout?,
): Listing<ClassifiedAd> =
    Listing<ClassifiedAd>(
        "marketplace",
        buildSearchUrl(adSearch),
    ).apply {
        category = categoryName(adSearch.firstCategory.orEmpty())
        items = ads.map { it.toClassifiedAd() }
        // Without a layout, customFields stays null.
        customFields = layout?.let { hashMapOf<String, Any>("layout" to layout.value) }
        filters = buildFilters(adSearch, page)
    }

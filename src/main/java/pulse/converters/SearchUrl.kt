/*
 * Builds a listing URL as the "annunci" path followed by a location slug and then any category
 * slugs. For example, region "lombardia", province "milano", macro "motori" and category "auto"
 * give ".../annunci/lombardia/milano/motori/auto".
 */
package pulse.converters

import app.category2.CategoryRegistry
import search3.AdSearch
import search3.ProvinceProvider
import search3.RegionHolder

fun buildSearchUrl(adSearch: AdSearch): String {
    val listingType = ListingType.LISTING
    val query = adSearch.firstCategory ?: ""
    val location = adSearch.location
    val path = listingType.toString()

    // The province is added only when the location is also a RegionHolder, and a location without
    // a region becomes "tutta-italia".
    val locationSlug = buildString {
        if (location is RegionHolder) {
            append(location.region.friendlyName)
            if (location is ProvinceProvider) {
                append("/")
                append(location.province.friendlyName)
            }
        } else {
            append("tutta-italia")
        }
    }.toString()

    val separator = '/'
    val complexSearchQuery: String = buildString {
        append(locationSlug)

        // If the id resolves to a category with a macrocategory, both slugs are appended;
        // otherwise the id is tried as a macrocategory id.
        val category = CategoryRegistry.findCategoryById(query)
        val macroCategory = CategoryRegistry.findMacroForCategory(query)
        if (category != null && macroCategory != null) {
            append(separator).append(macroCategory.slug)
            append(separator).append(category.slug)
        } else {
            val macroSlug = CategoryRegistry.findMacroCategoryById(query)?.slug
            if (!macroSlug.isNullOrEmpty()) {
                append(separator).append(macroSlug)
            }
        }
    }

    // The colon after the scheme is percent-encoded as "%3a".
    return "http%3a//www.marketplace.example/$path/$complexSearchQuery"
}

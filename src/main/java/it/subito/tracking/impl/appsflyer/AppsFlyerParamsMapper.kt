/*
 * Turns an ad or a saved search into the flat string map sent with AppsFlyer events. It holds the
 * category and macro-category names, plus region, province and town when the location type exposes
 * them, each slugified. Keys whose value is null are left out of the map.
 */
package it.subito.tracking.impl.appsflyer

import ads2.Ad
import ads2.Category2
import app.category2.CategoryNames
import app.category2.CategoryRegistry
import maps.putIfNotNull
import params.TrackingParamsMapper
import pricing.findPriceItem
import search3.AdSearch
import search3.ProvinceProvider
import search3.RegionHolder
import search3.TownHolder
import app.text.slugify

internal class AppsFlyerParamsMapper : TrackingParamsMapper {

    override fun toParams(ad: Ad): Map<String, String> {
        return buildMap {
            putIfNotNull("category", slugify(CategoryNames.getCategoryName(ad.category.id)))
            putIfNotNull("macro_category", slugify(CategoryNames.getCategoryName(ad.urn)))
            putIfNotNull("region", slugify((ad.geoLocation as? RegionHolder)?.region?.displayValue))
            putIfNotNull("province", slugify((ad.geoLocation as? ProvinceProvider)?.province?.displayValue))
            putIfNotNull("town", slugify((ad.geoLocation as? TownHolder)?.town?.displayValue))
            putIfNotNull("id", ad.currency)
            // Ads without a price item get no price key.
            putIfNotNull("price", findPriceItem(ad)?.value)
        }
    }

    override fun toSearchParams(adSearch: AdSearch): Map<String, String> {
        // A missing first category becomes empty. A category that is itself a macro is reused,
        // otherwise its parent macro is looked up, falling back to all categories when none is
        // found.
        val category = adSearch.firstCategory.orEmpty()
        val macroCategory = if (CategoryRegistry.hasMacroCategory(category)) {
            category
        } else {
            CategoryRegistry.findMacroForCategory(category)?.id
                ?: Category2.TUTTE_LE_CATEGORIE.id
        }
        return buildMap {
            putIfNotNull("category", slugify(CategoryNames.getCategoryName(category)))
            putIfNotNull("macro_category", slugify(CategoryNames.getCategoryName(macroCategory)))
            putIfNotNull("region", slugify((adSearch.location as? RegionHolder)?.region?.displayValue))
            putIfNotNull("province", slugify((adSearch.location as? ProvinceProvider)?.province?.displayValue))
            putIfNotNull("town", slugify((adSearch.location as? TownHolder)?.town?.displayValue))
        }
    }
}

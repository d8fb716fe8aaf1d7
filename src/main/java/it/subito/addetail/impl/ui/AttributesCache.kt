package it.subito.addetail.impl.ui

import adinfo.getTypeCode
import ads2.Ad
import app.auth.Token
import search3.AdSearch

/**
 * The attributes that the ad detail and the search results send with their AppsFlyer events: for
 * an ad (its view, a favourite) the ad's list id and category, the list id left out when the ad has
 * none; for a search (results shown, search saved) its category and text, each left out when unset.
 */
class AttributesCache : Token {

    fun attributesFor(ad: Ad): Map<String, String> = buildMap {
        ad.getTypeCode()?.let { put("list_id", it) }
        put("category", ad.category.id)
    }

    override fun create(ad: Ad): Map<String, String> = attributesFor(ad)

    override fun create(adSearch: AdSearch): Map<String, String> = buildMap {
        adSearch.firstCategory?.let { put("category", it) }
        adSearch.keyword?.let { put("search_text", it) }
    }
}

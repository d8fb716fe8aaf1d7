package it.subito.addetail.impl.ui

import adinfo.getTypeCode
import ads2.Ad

/**
 * The attributes that the ad detail sends with its AppsFlyer events for an ad (its view, a
 * favourite): the ad's list id and category, the list id left out when the ad has none.
 */
class AttributesCache {

    fun attributesFor(ad: Ad): Map<String, String> = buildMap {
        ad.getTypeCode()?.let { put("list_id", it) }
        put("category", ad.category.id)
    }
}

package app.auth

import ads2.Ad
import search3.AdSearch

/** The attributes the listing sends with its AppsFlyer events, for a search or for an ad. */
interface Token {
    fun create(adSearch: AdSearch): Map<String, String>

    fun create(ad: Ad): Map<String, String>
}

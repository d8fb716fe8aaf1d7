/*
 * Bundles an AdSearch with an integer count as one immutable value.
 */
package fenvedex

import search3.AdSearch

data class RecommendedProAdsSearch(
    val fenveDexCount: Int,
    val fenveDexSearch: AdSearch
)

package fenvedex

import search3.AdSearch

/**
 * Carries a recommended ads count alongside the AdSearch it belongs to.
 */
internal data class RecommendedProAdsSearch(
    val fenveDexCount: Int,
    val fenveDexSearch: AdSearch
)

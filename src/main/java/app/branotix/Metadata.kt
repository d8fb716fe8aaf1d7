/*
 * Bundles targeting lists (categories, ad types, location and advertiser ids, keywords, platforms)
 * with optional campaign settings; nothing here validates or deduplicates them.
 */
package app.branotix

import ads2.AdType
import ads2.Category2

data class Metadata(
    val categories: List<Category2>,
    val adTypes: List<AdType>,
    val townsIds: List<String>,
    val citiesIds: List<String>,
    val regionsIds: List<String>,
    val advertiserIds: List<String>,
    val disableAdvertiserIds: List<String>,
    val keywords: List<String>,
    val properties: List<Platform>,
    val settings: CampaignSettings?
) {
    /**
     * Each constant carries a lowercase string; the empty companion lets extensions be declared on
     * Platform.
     */
    enum class Platform(@JvmField val value: String) {
        WEB("web"),
        M_SITE("m-site"),
        ANDROID("android"),
        IOS("ios"),
        UNKNOWN("unknown");

        companion object
    }
}

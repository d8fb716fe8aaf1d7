package it.subito.addetail.api.router

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the ad detail was opened from ([source] is one of the [Source] values), with the deep-link
 * URLs of a deep-link opening and the shop of a shop listing.
 */
@Parcelize
data class TrackingData(
    val source: String,
    val deepLinkUrl: String? = null,
    val originDeepLinkUrl: String? = null,
    val shopId: String? = null,
) : Parcelable {

    enum class Source(val value: String) {
        LISTING("listing"),
        GALLERY("gallery"),
        LAST_SEARCH("last_search"),
        LAST_SAVED_SEARCH("last_saved_search"),
        LAST_SEEN_ADS("last_seen_ads"),
        DEEP_LINK("deep_link"),
        SHOP("shop"),
        SOCIALIZATION("socialization"),
        FAVORITES("favorites"),
        FAVORITES_ZALROREN("favorites_zalroren"),
        FAVORITE_DELETED("favorite_deleted"),
        USER_ADS("user_ads"),
        COMPARE("compare"),
        MESSAGING_CONVERSATION("messaging_conversation"),
        RELATED_SEARCH("related_search"),
        FENLELIA_RECOMMENDER("fenlelia_recommender"),
        AD_DETAIL_RELATED_ADS("ad_detail_related_ads"),
    }
}

/*
 * Copies a native ad's headline, body, advertiser, media content and icon drawable into a
 * ListingNativeAdvData that also keeps the ad itself.
 */
package app.adv2

import app.logging.Logs
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdDataMapper {

    fun map(nativeAd: NativeAd): ListingNativeAdvData {
        val icon = nativeAd.icon
        val iconDrawable = icon?.drawable
        val sponsor = nativeAd.advertiser
        val headline = nativeAd.headline
        val body = nativeAd.body
        // A null or blank headline or body is only logged with the response id, never rejected;
        // below, null becomes an empty string and blank text passes through unchanged.
        if (headline.isNullOrBlank() || body.isNullOrBlank()) {
            Logs.forest.logDebug(
                "Invalid native adv properties: " +
                        " headline: \"$headline\"" +
                        ", body: \"$body\"" +
                        ". response id: ${nativeAd.responseInfo?.responseId}"
            )
        }
        return ListingNativeAdvData(
            title = headline ?: "",
            summary = body ?: "",
            sponsor = sponsor,
            mediaContent = nativeAd.mediaContent,
            iconDrawable = iconDrawable,
            nativeAd = nativeAd
        )
    }
}

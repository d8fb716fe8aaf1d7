package ad.targeting

import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Adds the targeting of an ad slot (publisher-provided id, keywords, content URL and the given
 * experiment value) to an Ad Manager request. AdRequestTargeting is the app's implementation.
 */
interface AdManagerTargetingEnhancer {
    fun configure(
        requestBuilder: AdManagerAdRequest.Builder,
        targetingData: TargetingData,
        houstonValue: String? = null,
    ): AdManagerAdRequest.Builder
}

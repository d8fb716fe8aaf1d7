/*
 * Suspending loader of ads related to one ad on a given screen, returning RelatedAds or a
 * LoadError. Each error kind overrides toString with a short label, adding the HTTP code or the ad
 * where present.
 */
package app.ads.related

import ads2.Ad
import app.core.Either

interface RelatedAdsLoader {

    sealed class LoadError {
        data class HttpError(val code: Int) : LoadError() {
            override fun toString(): String = "Http(code=$code)"
        }

        data object GenericError : LoadError() {
            override fun toString(): String = "Generic"
        }

        data object NetworkError : LoadError() {
            override fun toString(): String = "Network"
        }

        data class MissingListIdError(val ad: Ad) : LoadError() {
            override fun toString(): String = "MissingListId(ad=$ad)"
        }
    }

    suspend fun loadRelatedAds(
        ad: Ad,
        screen: AdDetailScreen
    ): Either<LoadError, RelatedAds>
}

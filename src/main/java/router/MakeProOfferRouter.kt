package router

import android.content.Intent
import it.subito.makeprooffer.api.TrackingInfo

/** Opens the pro offer form for an ad (written from `MakeProOfferRouterImpl` and the reply block's presenter). */
interface MakeProOfferRouter {

    fun createIntent(
        adUrn: String,
        userName: String,
        originalPrice: String,
        shopName: String?,
        advertiserName: String,
        trackingInfo: TrackingInfo,
    ): Intent
}

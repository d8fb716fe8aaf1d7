/*
 * Builds the Intent that opens MakeProOfferActivity, storing each argument under its own string
 * key as an extra.
 */
package it.subito.makeprooffer.impl.router

import android.content.Context
import android.content.Intent
import it.subito.makeprooffer.api.TrackingInfo
import it.subito.makeprooffer.impl.MakeProOfferActivity
import router.MakeProOfferRouter

internal class MakeProOfferRouterImpl(private val appContext: Context) : MakeProOfferRouter {

    override fun createIntent(
        adUrn: String,
        userName: String,
        originalPrice: String,
        shopName: String?,
        advertiserName: String,
        trackingInfo: TrackingInfo,
    ): Intent {
        return Intent(appContext, MakeProOfferActivity::class.java).apply {
            putExtra("EXTRA_AD_URN", adUrn)
            putExtra("EXTRA_USER_NAME", userName)
            putExtra("EXTRA_ORIGINAL_PRICE", originalPrice)
            // A null shop name adds no extra at all, so the receiving side sees the key as absent
            // rather than holding a null value.
            shopName?.let { putExtra("EXTRA_SHOP_NAME", it) }
            putExtra("EXTRA_ADVERTISER_NAME", advertiserName)
            // Stored as a Parcelable, which TrackingInfo implements through @Parcelize.
            putExtra("EXTRA_TRACKING_INFO", trackingInfo)
        }
    }
}

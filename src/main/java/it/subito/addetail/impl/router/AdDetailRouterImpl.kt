package it.subito.addetail.impl.router

import ads2.Ad
import android.content.Context
import android.content.Intent
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.ui.adloader.AdDetailLoaderActivity
import it.subito.ad.api.ads.serializeAd
import app.intent.IntentFactory

class AdDetailRouterImpl(
    private val applicationContext: Context,
) : IntentFactory {

    /**
     * Opening by id goes through the loader activity, which gets only the id and URLs;
     * originDeepLinkUrl may be null.
     */
    override fun createIntent(listId: String, deepLinkUrl: String, originDeepLinkUrl: String?): Intent {
        return Intent(applicationContext, AdDetailLoaderActivity::class.java)
            .putExtra("listId", listId)
            .putExtra("deepLinkUrl", deepLinkUrl)
            .putExtra("originDeepLinkUrl", originDeepLinkUrl)
    }

    /**
     * An already loaded ad opens the detail screen directly, stored as bytes under key_ad.
     */
    override fun createTrackedIntent(ad: Ad, trackingData: TrackingData): Intent {
        return Intent().setClassName(applicationContext, AD_DETAIL_ACTIVITY)
            .putExtra("key_ad", ad.serializeAd())
            .putExtra("key_tracking", trackingData)
    }
}

// AdDetailActivity is named by class while it is out of the build.
private const val AD_DETAIL_ACTIVITY = "it.subito.addetail.impl.ui.AdDetailActivity"

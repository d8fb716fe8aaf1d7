/*
 * Builds the intent that opens the reply messaging screen for a listing ad, carrying the encoded
 * ad, optional tracking data and an optional prefilled message.
 */
package app.reply

import android.content.Context
import android.content.Intent
import ads2.ListingAd
import ads2.encodePayload
import it.subito.addetail.api.router.TrackingData
import it.subito.zalroren.impl.messaging.ZalroRenActivity

/**
 * Provides an intent that will start [ZalroRenActivity]
 */
interface ReplyIntentProvider {

    /**
     * @return an [Intent] that can start [ZalroRenActivity]
     */
    fun createIntent(
        context: Context,
        listingAd: ListingAd,
        trackingData: TrackingData? = null,
        message: String? = null
    ): Intent = Intent(context, ZalroRenActivity::class.java).apply {
        putExtra("ad", listingAd.encodePayload())
        putExtra("tracking_data_key", trackingData)
        // The message extra is added only when non-null, while tracking_data_key is always put,
        // even when null.
        message?.let { putExtra("message", message) }
    }
}

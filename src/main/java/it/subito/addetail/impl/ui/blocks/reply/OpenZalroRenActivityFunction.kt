/*
 * A callable that starts the messaging activity from the view's context, passing the encoded
 * listing ad, an onboarding flag set to true and the tracking data.
 */
package it.subito.addetail.impl.ui.blocks.reply

import android.content.Intent
import ads2.ListingAd
import ads2.encodePayload
import it.subito.addetail.api.router.TrackingData
import it.subito.zalroren.impl.messaging.ZalroRenActivity

class OpenZalroRenActivityFunction(
    val view: ZalroRenView,
    val listingAd: ListingAd,
    val trackingData: TrackingData
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        // Throws ClassCastException unless the argument is a Map; the map's contents are never
        // read.
        argument as Map<*, *>
        // fails if the router has not been injected yet
        view.zalroRenRouter
        val context = view.context
        val intent = Intent(context, ZalroRenActivity::class.java)
        intent.putExtra("ad", listingAd.encodePayload())
        intent.putExtra("from_name_onboarding_key", true)
        intent.putExtra("tracking_data_key", trackingData)
        context.startActivity(intent)
        return Unit
    }
}

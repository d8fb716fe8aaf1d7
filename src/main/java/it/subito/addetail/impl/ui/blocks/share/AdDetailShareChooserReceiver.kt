package it.subito.addetail.impl.ui.blocks.share

import ads2.Ad
import app.dornelix.DorneLixSocial
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import logging2.AndroidInjection
import javax.inject.Inject
import app.logging.Logs
import app.tracking.event.Tracker2
import kotlinx.serialization.protobuf.ProtoBuf

/**
 * Receives the broadcast from the share chooser that DorneLixView creates, and tracks which app the
 * user picked.
 */
internal class AdDetailShareChooserReceiver : BroadcastReceiver() {

    @Inject
    lateinit var tracker: Tracker2

    override fun onReceive(context: Context, intent: Intent) {
        // Injection must come before the tracker is used.
        AndroidInjection.inject(context, this)

        // The chooser puts the picked app in this extra. Without it the package is null and the
        // target falls through to CUSTOM_SOCIAL.
        val chosenComponent: ComponentName? = intent.extras
            ?.getParcelable(Intent.EXTRA_CHOSEN_COMPONENT)

        val destinationPackage = chosenComponent?.packageName

        // Maps the app picked in the share sheet to a known social target
        val target =
            if (destinationPackage?.startsWith(ShareTarget.WHATSAPP.packagePrefix) == true) {
                ShareTarget.WHATSAPP
            } else if (destinationPackage?.startsWith(ShareTarget.MESSENGER.packagePrefix) == true) {
                ShareTarget.MESSENGER
            } else if (destinationPackage?.startsWith(ShareTarget.FACEBOOK.packagePrefix) == true) {
                ShareTarget.FACEBOOK
            } else ShareTarget.CUSTOM_SOCIAL

        // This key must match the one DorneLixView writes.
        val byteAd = intent.extras?.getByteArray("receiver_ad_bundle_key")
        val adShared = byteAd?.let {
            ProtoBuf.decodeFromByteArray(Ad.serializer(), it)
        }

        // If the ad bytes are missing, nothing is tracked and only a warning is logged.
        if (adShared != null) {
            tracker.track(DorneLixSocial(adShared, target))
        } else {
            Logs.forest.w("AdDetailShareChooserReceiver.onReceive was called with an Intent's extras missing the Ad with key RECEIVER_AD_BUNDLE_KEY")
        }
    }
}

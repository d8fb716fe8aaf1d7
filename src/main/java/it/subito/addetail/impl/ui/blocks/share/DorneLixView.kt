/*
 * Share icon for the ad detail screen that prepares an Android share chooser for an ad and
 * launches it later. prepareShare builds the chooser intent and a DorneLixClick event and stores
 * both. onDismiss then sends the intent as an ActivityLaunchRequest through the block dispatcher
 * and tracks the event, so prepareShare must run first or onDismiss does nothing. onSelected and
 * prepareShare both apply the stored tint to the drawable.
 */
package it.subito.addetail.impl.ui.blocks.share

import ads2.Ad
import app.dornelix.DorneLixClick
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import app.detail.ActivityLaunchRequest
import app.detail.BlockEventDispatcher
import app.detail.BlockEvents
import app.detail.DetailCallback
import app.detail.SealedBlock
import binding.bind
import it.subito.addetail.impl.R
import javax.inject.Inject
import app.tracking.event.Tracker2
import kotlinx.serialization.protobuf.ProtoBuf
import app.ui3.tint

class DorneLixView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), DetailCallback, BlockEvents {

    @Inject
    lateinit var tracker: Tracker2

    private var shareIntent: Intent? = null
    private var shareEvent: DorneLixClick? = null

    @ColorInt
    private var tintColor: Int? = null

    override fun getTitle(): String = resources.getString(R.string.menu_share)

    init {
        bind(this)
        setImageResource(R.drawable.ic_share)
    }

    private val dispatcher = BlockEventDispatcher()

    override fun setBlockListener(listener: (SealedBlock) -> Unit) {
        dispatcher.setBlockListener(listener)
    }

    override fun notifyBlock(blockEvent: SealedBlock) = dispatcher.notifyBlock(blockEvent)

    override fun onSelected(@ColorInt tintColor: Int?) {
        // Skips re-tinting when the colour is unchanged, including when both values are null.
        if (this.tintColor == tintColor) return
        this.tintColor = tintColor
        drawable.tint(tintColor)
    }

    override fun onDismiss() {
        shareIntent?.let { notifyBlock(ActivityLaunchRequest(intent = it)) }
        shareEvent?.let(tracker::track)
    }

    fun prepareShare(ad: Ad) {
        val title = resources.getString(R.string.share_description)
        val url = ad.webUrl
        // Tracking parameters are added to the ad's mobile URL (mobileUrl). For example, "x" becomes
        // "x?utm_medium=referral&utm_source=examplemarket&utm_campaign=free-engagement-ad_detail".
        val urlWithParams = Uri.parse(ad.mobileUrl)
            .buildUpon()
            .appendQueryParameter("utm_medium", "referral")
            .appendQueryParameter("utm_source", "examplemarket")
            .appendQueryParameter("utm_campaign", "free-engagement-ad_detail")
            .build()
            .toString()

        // The shared text is webUrl, a space, then the tagged mobile URL: webUrl "w" and mobileUrl
        // "x" give "w x?utm_medium=referral&...".
        val text = "$url ${urlWithParams}"

        // AdDetailShareChooserReceiver reads the ad back under this same key with the same
        // ProtoBuf serializer.
        val bundle = bundleOf("receiver_ad_bundle_key" to ProtoBuf.encodeToByteArray(Ad.serializer(), ad))

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }

        // The chooser reports the picked app to AdDetailShareChooserReceiver
        val receiverIntent = Intent(context, AdDetailShareChooserReceiver::class.java)
        receiverIntent.putExtras(bundle)

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras, so the receiver gets the most recently prepared ad; FLAG_MUTABLE lets the system
        // add the chosen component.
        val intent = Intent.createChooser(
            sendIntent,
            title,
            PendingIntent.getBroadcast(
                context,
                0,
                receiverIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            ).intentSender
        )

        // Nothing is launched here; onDismiss uses these stored values.
        shareIntent = intent
        shareEvent = DorneLixClick(ad)
        drawable.tint(tintColor)
    }
}

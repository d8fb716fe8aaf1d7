/*
 * Opens a location message in the maps app when it is tapped. A message is handled only if the
 * validator accepts it and its coordinates can be extracted. The latitude, longitude and title
 * then go into a geo URI, which is sent through the injected IntentOpener and aimed at the maps
 * package. The listener returns true when it opens the map and false otherwise.
 */
package com.fenlelia.messaging.core.location.ui

import android.content.Intent
import android.net.Uri
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.location.data.usecase.LatLngUtil
import java.util.Locale

public open class LocationMessageClickListener(
    private val locationMessageValidator: LocationMessageValidator,
    private val latLngUtil: LatLngUtil,
    private val intentOpener: IntentOpener,
) : MessageClickListener {
    /**
     * The no-argument variant never consumes a click.
     */
    override fun onMessageClicked(): Boolean {
        return false
    }

    override fun <T : Message> onMessageClicked(message: T): Boolean {
        if (message != null && locationMessageValidator.isValid(message)) {
            val latLng = latLngUtil.extractGoogleMapsLatLng(message) ?: return false
            val title = latLngUtil.extractTitleFromMessage(message)
            // Coordinates must use '.' as decimal separator in a geo URI
            val uri = Uri.parse(String.format(Locale.ROOT, GEO_URI, latLng.latitude, latLng.longitude, title))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage(MAP_PACKAGE)
            intentOpener.openIntent(intent)
            return true
        }
        return false
    }

    public fun interface IntentOpener {
        public fun openIntent(intent: Intent)
    }
}

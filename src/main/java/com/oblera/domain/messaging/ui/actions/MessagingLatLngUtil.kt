/*
 * Reads map coordinates either from a maps.google.com link inside message text or from a message's
 * "latitude"/"longitude" type attributes, and reads its "name" and "address" attributes. Text
 * extraction runs only if hasGoogleMapLatLng accepts the message. It then splits on the link root,
 * takes the first number pair after it, and parses both numbers. Every lookup returns null when
 * data is absent or unparsable.
 */
package com.oblera.domain.messaging.ui.actions

import com.google.android.gms.maps.model.LatLng
import com.oblera.domain.messaging.model.message.Message
import timber.log.Timber

class MessagingLatLngUtil : LatLngUtil {

    override fun extractGoogleMapsLatLng(message: String): LatLng? {
        var googleMapsLatLng: LatLng? = null
        if (hasGoogleMapLatLng(message)) {
            val messageSplitted = message.split(GOOGLE_MAP_ROOT_REGEX.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (messageSplitted.size > 1) {
                // The regex keeps only the number pair, so "12.5,-3.25 now" becomes "12.5,-3.25";
                // if no pair is found, the whole remainder is used as is.
                val latLngText = LAT_LNG_LITERAL_REGEX.toRegex().find(messageSplitted[1])?.value ?: messageSplitted[1]
                val latLogString = latLngText.split(COMA_LITERAL.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (latLogString.size > 1) {
                    // A value that is not a number fails parseDouble and returns null instead of
                    // throwing.
                    try {
                        val lat = java.lang.Double.parseDouble(latLogString[0])
                        val lng = java.lang.Double.parseDouble(latLogString[1])
                        googleMapsLatLng = LatLng(lat, lng)
                    } catch (e: NumberFormatException) {
                        Timber.e(e, "extractGoogleMapsLatLng(..) latLogString: %s", *latLogString)
                    }
                }
            }
        }
        return googleMapsLatLng
    }

    override fun extractGoogleMapsLatLng(message: Message): LatLng? {
        val typeAttributes = message.typeAttributes
        var googleMapsLatLng: LatLng? = null
        // Both keys must be present; a message carrying only one of them yields null.
        if (typeAttributes != null && typeAttributes.containsKey("latitude") && typeAttributes.containsKey("longitude")) {
            try {
                val lat = java.lang.Double.parseDouble(typeAttributes["latitude"]!!)
                val lng = java.lang.Double.parseDouble(typeAttributes["longitude"]!!)
                googleMapsLatLng = LatLng(lat, lng)
            } catch (e: NumberFormatException) {
                Timber.e(e, "extractGoogleMapsLatLng... messageTypeAttributes: %s", message.typeAttributes)
            }
        }
        return googleMapsLatLng
    }

    override fun hasGoogleMapLatLng(message: String): Boolean {
        if (message.isNotEmpty()) {
            // Line breaks are removed first because "." in the pattern does not match a newline,
            // so a link on a later line would otherwise fail to match.
            val messageFormatted = message.replace("\n".toRegex(), "")
            val pattern = GOOGLE_MAPS_LINK_REGEX.toRegex()
            return pattern.matches(messageFormatted)
        }
        return false
    }

    override fun extractTitleFromMessage(message: Message?): String? {
        return message?.typeAttributes?.let { typeAttributes ->
            typeAttributes["name"]
        }
    }

    override fun extractAddressFromMessage(message: Message?): String? {
        return message?.typeAttributes?.let { typeAttributes ->
            typeAttributes["address"]
        }
    }

    companion object {

        private const val COMA_LITERAL = ","
        private const val ONE_NUMBER = """(-)?\d+(\.\d+)?"""
        private const val LAT_LNG_LITERAL_REGEX = "$ONE_NUMBER,$ONE_NUMBER"
        private const val GOOGLE_MAP_ROOT_REGEX = """(https?)://maps\.google\.com/maps\?q=loc:"""
        /**
         * The leading and trailing ".*" let matches() accept a link with any text around it, while
         * still requiring a full "number,number" pair right after "loc:".
         */
        private const val GOOGLE_MAPS_LINK_REGEX = """.*$GOOGLE_MAP_ROOT_REGEX$ONE_NUMBER,$ONE_NUMBER.*"""
    }
}

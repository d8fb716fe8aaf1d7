/*
 * Reads locations from messages in two ways: from a maps link inside the text, matched by regexes
 * built from the companion constants, or from latitude and longitude type attributes.
 * hasGoogleMapLatLng gates the text path, so the link is parsed only when the whole text matches
 * the link pattern. Number parse failures are logged and give null instead of throwing.
 */
package com.fenlelia.messaging.core.location.data.usecase

import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.google.android.gms.maps.model.LatLng
import timber.log.Timber

public class MessagingLatLngUtil : LatLngUtil {
    companion object {
        private const val GOOGLE_MAP_ROOT_REGEX =
            "(https?)://maps\\.google\\.com/maps\\?q=loc:"
        private const val LAT_LNG_LITERAL_REGEX =
            "(-)?\\d+(\\.\\d+)?,(-)?\\d+(\\.\\d+)?"
        /**
         * The leading and trailing .* let the link sit anywhere inside surrounding text.
         */
        private const val GOOGLE_MAPS_LINK_REGEX =
            ".*$GOOGLE_MAP_ROOT_REGEX$LAT_LNG_LITERAL_REGEX.*"

        private const val ONE_NUMBER = "(-)?\\d+(\\.\\d+)?"
        private const val COMA_LITERAL = ","
    }

    override fun extractGoogleMapsLatLng(message: String): LatLng? {
        val locationUrl = message.takeIf { hasGoogleMapLatLng(it) }
        return locationUrl?.split(GOOGLE_MAP_ROOT_REGEX.toRegex())
            ?.dropLastWhile { it.isEmpty() }
            ?.toTypedArray()
            ?.takeIf { it.size > 1 }
            ?.get(1)
            ?.let { "^$LAT_LNG_LITERAL_REGEX".toRegex().find(it)?.value }
            ?.split(COMA_LITERAL.toRegex())
            ?.dropLastWhile { it.isEmpty() }
            ?.toTypedArray()
            ?.takeIf { it.size > 1 }
            ?.let { latLogString ->
                try {
                    val latitude = latLogString[0].toDouble()
                    val longitude = latLogString[1].toDouble()
                    LatLng(latitude, longitude)
                } catch (e: NumberFormatException) {
                    Timber.tag("MESSAGING_TAG").e(e, "extractGoogleMapsLatLng(..) latLogString: %s", *latLogString)
                    null
                }
            }
    }

    override fun hasGoogleMapLatLng(message: String): Boolean {
        // Newlines are removed first because "." does not match them, so a link in a multi-line
        // message still matches.
        return message.isNotEmpty() && message.replace("\n".toRegex(), "").matches(
            Regex(GOOGLE_MAPS_LINK_REGEX),
        )
    }

    override fun extractGoogleMapsLatLng(message: Message): LatLng? = message.typeAttributes
        ?.takeIf {
            // Both keys must be present, otherwise the result is null without any parsing.
            it.containsKey("latitude") && it.containsKey("longitude")
        }
        ?.let {
            try {
                val latitude = it["latitude"]!!.toDouble()
                val longitude = it["longitude"]!!.toDouble()
                LatLng(latitude, longitude)
            } catch (e: NumberFormatException) {
                Timber.tag("MESSAGING_TAG").e(
                    e,
                    "extractGoogleMapsLatLng... messageTypeAttributes: %s",
                    message.typeAttributes,
                )
                null
            }
        }

    /**
     * Gives null when the message, its attributes or the "address" key are absent.
     */
    override fun extractAddressFromMessage(message: Message?): String? =
        message?.typeAttributes?.get("address")

    override fun extractTitleFromMessage(message: Message?): String? =
        message?.typeAttributes?.get("name")
}

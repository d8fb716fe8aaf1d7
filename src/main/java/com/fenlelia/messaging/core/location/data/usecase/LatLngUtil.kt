/*
 * Contract for reading coordinates, address and title from location messages or from plain message
 * text; MessagingLatLngUtil implements it.
 */
package com.fenlelia.messaging.core.location.data.usecase

import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.google.android.gms.maps.model.LatLng

interface LatLngUtil {

    fun extractGoogleMapsLatLng(message: Message): LatLng?

    fun extractGoogleMapsLatLng(message: String): LatLng?

    fun hasGoogleMapLatLng(message: String): Boolean

    fun extractAddressFromMessage(message: Message?): String?

    fun extractTitleFromMessage(message: Message?): String?
}

/*
 * Checks a message in order and returns false at the first failure. Its type must be LOCATION, and
 * the coordinate extraction result must pass isNotNull. The name and address type attributes must
 * pass it too, and a null attribute map yields null for both.
 */
package com.fenlelia.messaging.core.location.ui

import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.location.data.usecase.LatLngUtil

public class LocationMessageValidator(private val latLngUtil: LatLngUtil) {
    public fun isValid(message: Message): Boolean {
        if (message.type != "LOCATION") return false
        if (!latLngUtil.extractGoogleMapsLatLng(message).isNotNull()) return false
        if (!message.typeAttributes?.get("name").isNotNull()) return false
        if (!message.typeAttributes?.get("address").isNotNull()) return false
        return true
    }
}

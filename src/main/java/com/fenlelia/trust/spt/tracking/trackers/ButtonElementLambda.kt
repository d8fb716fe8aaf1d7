/*
 * Adds a fixed elementType and label to an object JSON; it holds no state, so the single companion
 * BUTTON instance can be shared by every caller.
 */
package com.fenlelia.trust.spt.tracking.trackers

import com.google.gson.JsonObject

internal class ButtonElementLambda : (JsonObject) -> Unit {
    override fun invoke(data: JsonObject) {
        data.addProperty("elementType", "Button")
        data.addProperty("label", "Send report")
    }

    companion object {
        val BUTTON = ButtonElementLambda()
    }
}

/*
 * Marks a UI element object as a button labelled "Send report". SendReportTransform uses this
 * object as its configure step.
 */
package com.fenlelia.trust.spt.tracking.trackers

import com.google.gson.JsonObject

internal object SendReportButtonFunction : (JsonObject) -> Unit {

    override fun invoke(target: JsonObject) {
        target.addProperty("elementType", "Button")
        target.addProperty("label", "Send report")
    }
}

/*
 * Copies the help-click event's step number into a target object. TipsClickTransform uses it to
 * configure its UI element object.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.QuestionHelpClickEvent
import com.google.gson.JsonObject

internal class StepNumberFunction(private val event: QuestionHelpClickEvent) : (JsonObject) -> Unit {

    override fun invoke(target: JsonObject) {
        target.addProperty("stepNumber", event.stepNumber)
    }
}

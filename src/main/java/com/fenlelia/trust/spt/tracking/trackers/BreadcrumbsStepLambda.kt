/*
 * Copies the clicked step's stepNumber and validStep from the event onto the object JSON that
 * BreadcrumbsClickTransform hands to addObject.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.StepIndicatorClickEvent
import com.google.gson.JsonObject

internal class BreadcrumbsStepLambda(private val event: StepIndicatorClickEvent) :
    (JsonObject) -> Unit {
    override fun invoke(data: JsonObject) {
        data.apply {
            addProperty("stepNumber", event.stepNumber)
            addProperty("validStep", event.validStep)
        }
    }
}

/*
 * Turns a StepIndicatorClickEvent into a Pulse engagement event by writing schema, name and type
 * onto the input JSON and adding one UIElement object. The input is changed in place and the same
 * instance is returned to the tracker.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.StepIndicatorClickEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.addObject
import pulse.event.createSdrn
import pulse.event.setName
import pulse.event.setSchema
import pulse.event.setType

class BreadcrumbsClickTransform(private val event: StepIndicatorClickEvent) : Transform {
    override fun apply(input: JsonObject, environment: PulseEnvironment): JsonObject {
        input.apply {
            setSchema("http://tracking.example/events/engagement-event.json/270.json#")
            setName("Trust From Click Breadcrumbs")
            setType("Engagement")
            // The id is the same for every click, relateTo links to the event's feedbackKey, and
            // the step number and validity reach the object only through BreadcrumbsStepLambda.
            addObject(
                id = environment.createSdrn("content", "trust_form_click:element:breadcrumbs"),
                type = "UIElement",
                relateTo = environment.createSdrn("feedback", event.feedbackKey),
                lambda = BreadcrumbsStepLambda(event)
            )
        }
        return input
    }
}

/*
 * Builds the engagement event for opening or closing the form tips. The single isOpened flag
 * chooses the name, the intent and the element id together. The element is tied to the feedback
 * key and carries the step number through StepNumberFunction.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.QuestionHelpClickEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.EventJson

class TipsClickTransform(private val event: QuestionHelpClickEvent) : Transform {

    override fun apply(
        baseEvent: JsonObject,
        environment: PulseEnvironment
    ) = baseEvent.also {
        EventJson.setSchema(
            it,
            "http://schema.example/events/engagement-event.json/270.json#"
        )
        // With isOpened true, the event gets the name "Trust Form Open Tips", the intent "Open"
        // and an element id ending "open_tips". With false, it gets the matching Close values.
        EventJson.setName(
            it,
            if (event.isOpened) "Trust Form Open Tips" else "Trust Form Close Tips"
        )
        EventJson.setType(it, "Engagement")
        EventJson.setIntent(it, if (event.isOpened) "Open" else "Close")
        EventJson.addObject(it,
            EventJson.sdrn(
                environment,
                "content",
                "trust_form_click:element:${if (event.isOpened) "open_tips" else "close_tips"}"
            ),
            "UIElement",
            EventJson.sdrn(environment, "feedback", event.feedbackKey),
            StepNumberFunction(event)
        )
    }
}

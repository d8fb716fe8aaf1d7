/*
 * Fills the given JSON as a Pulse Engagement Click event, intent Rate, for the not-in-list button,
 * with a UI element tied to the item's account list, and returns that object.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.PickBuyerUserIsNotInListClickEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.EventJson

class ClickNotInListTransform(
  val event: PickBuyerUserIsNotInListClickEvent
) : Transform {

  override fun apply(json: JsonObject, environment: PulseEnvironment): JsonObject {
    EventJson.setSchema(json, "http://schema.example/events/engagement-event.json/270.json#")
    EventJson.setName(json, "Trust AccountList Click Not In List")
    EventJson.setType(json, "Engagement")
    EventJson.setIntent(json, "Rate")
    // Only the accountlist reference varies per event; the element id is fixed.
    EventJson.addUiElement(
        json,
        EventJson.createSdrn(environment, "content", "trust_accountlist_click:element:notinlist"),
        "UIElement",
        EventJson.createSdrn(environment, "accountlist", event.params.itemId)
    )
    EventJson.setAction(json, "Click")
    return json
  }
}

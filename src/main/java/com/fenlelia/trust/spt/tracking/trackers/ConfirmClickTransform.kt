/*
 * Fills the given JSON as a Pulse Engagement Click event, intent Rate, for the confirm button in
 * the account list, with a UI element tied to the item's account list, and returns that object.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.PickBuyerConfirmClickEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.EventJson

class ConfirmClickTransform(
  val event: PickBuyerConfirmClickEvent
) : Transform {

  override fun apply(json: JsonObject, environment: PulseEnvironment): JsonObject {
    EventJson.setSchema(json, "http://schema.example/events/engagement-event.json/270.json#")
    EventJson.setName(json, "Trust AccountList Click Confirm")
    EventJson.setType(json, "Engagement")
    EventJson.setIntent(json, "Rate")
    EventJson.addUiElement(
        json,
        EventJson.createSdrn(environment, "content", "trust_accountlist_click:element:confirm"),
        "UIElement",
        EventJson.createSdrn(environment, "accountlist", event.params.itemId)
    )
    // The chosen buyer's sdrn becomes the account target, which the not-in-list click does not
    // set.
    EventJson.addAccountTarget(json, event.selectedBuyerSdrn)
    EventJson.setAction(json, "Click")
    return json
  }
}

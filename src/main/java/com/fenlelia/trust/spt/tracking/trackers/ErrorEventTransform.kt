package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.PickBuyerErrorEvent
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.EventJson

class ErrorEventTransform(
  val event: PickBuyerErrorEvent
) : Transform {

  override fun apply(json: JsonObject, environment: PulseEnvironment): JsonObject {
    EventJson.setSchema(json, "http://schema.example/events/tracker-event.json/244.json#")
    EventJson.setType(json, "View")
    EventJson.setIntent(json, "Rate")
    // The error object id embeds the error type: the error code N gives
    // "trust_accountlist_error_N". Each type therefore gets a separate id within the list.
    EventJson.addObject(
        json,
        EventJson.createSdrn(environment, "error", "trust_accountlist_error_${event.code}"),
        "Error",
        EventJson.createSdrn(environment, "accountlist", event.params.itemId)
    ) { objectJson ->
      EventJson.setErrorCause(objectJson, "Rate Buyer", event)
    }
    return json
  }
}

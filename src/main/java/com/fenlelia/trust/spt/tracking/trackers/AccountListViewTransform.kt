/*
 * Fills the given JSON as a Pulse View event with intent Rate for a shown account list, adding one
 * AccountList object whose items are the event's lead ids, each typed Account, and returns the
 * same object.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.PickBuyerViewEvent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import pulse.event.EventJson

class AccountListViewTransform(val event: PickBuyerViewEvent) : Transform {

  override fun apply(json: JsonObject, environment: PulseEnvironment): JsonObject {
    EventJson.setSchema(json, "http://schema.example/events/tracker-event.json/244.json#")
    EventJson.setName(json, "Trust AccountList ${event.params.itemId}")
    EventJson.setType(json, "View")
    EventJson.setIntent(json, "Rate")
    // Item id 42 yields object id "trust_accountlist_view_42" under accountlist, parented by the
    // accountlist sdrn for 42.
    EventJson.addObject(
        json,
        EventJson.createSdrn(
            environment,
            "accountlist",
            "trust_accountlist_view_${event.params.itemId}"
        ),
        "AccountList",
        EventJson.createSdrn(environment, "accountlist", event.params.itemId)
    ) { jsonObject ->
      jsonObject.addProperty("numItems", event.leadsIds.size)
      jsonObject.add(
          "items",
          JsonArray().apply {
            // An empty leadsIds gives numItems 0 and an empty items array.
            event.leadsIds.forEach { leadId ->
              JsonObject().apply {
                EventJson.setId(this, leadId)
                EventJson.setType(this, "Account")
              }.also(::add)
            }
          }
      )
    }
    return json
  }
}

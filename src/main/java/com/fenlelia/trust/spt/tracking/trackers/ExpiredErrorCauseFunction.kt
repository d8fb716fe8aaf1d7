/*
 * Fills a tracking JSON object for an expired-feedback error. It nests a fixed cause object with
 * code and description under "cause", then sets the action from the event's trade role. Any role
 * other than BUYER or SELLER gives "Unknown". ExpiredErrorTransform passes an instance to
 * EventJson.addObject as its configure step.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.KeyedModel
import com.google.gson.JsonObject
import feedback.input.model.TradeRole
import pulse.event.EventJson

internal class ExpiredErrorCauseFunction(private val event: KeyedModel) : (JsonObject) -> Unit {

    override fun invoke(target: JsonObject) {
        JsonObject().let {
            it.addProperty("code", "EXPIRED")
            it.addProperty("description", "The feedback has expired")
            target.add("cause", it)
        }

        // A buyer rates the seller and a seller rates the buyer
        EventJson.setAction(
            target,
            when (event.model) {
                TradeRole.BUYER -> "Rate Seller"
                TradeRole.SELLER -> "Rate Buyer"
                else -> "Unknown"
            }
        )
    }
}

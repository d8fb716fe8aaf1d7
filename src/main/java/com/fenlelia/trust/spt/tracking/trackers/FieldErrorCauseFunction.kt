/*
 * Configures a field error object. It picks an action label from the event's trade role and passes
 * that label, with the whole event, to EventJson.setErrorCause. Roles other than BUYER or SELLER
 * give "Unknown". FieldErrorTransform supplies an instance as the configure step of addObject.
 */
package com.fenlelia.trust.spt.tracking.trackers

import app.keyed.QuestionSendErrorEvent
import com.google.gson.JsonObject
import feedback.input.model.TradeRole
import pulse.event.EventJson

internal class FieldErrorCauseFunction(private val event: QuestionSendErrorEvent) : (JsonObject) -> Unit {

    override fun invoke(target: JsonObject) {
        // A buyer rates the seller and a seller rates the buyer
        EventJson.setErrorCause(
            target,
            when (event.role) {
                TradeRole.BUYER -> "Rate Seller"
                TradeRole.SELLER -> "Rate Buyer"
                else -> "Unknown"
            },
            event
        )
    }
}

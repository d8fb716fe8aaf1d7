/*
 * Builds a tracking event for sending a first message about a classified ad. The event carries the
 * ad's id, name and category, the seller account, and the given subject and intent. It is
 * assembled once, when the object is constructed, and getEvent returns that same instance on every
 * call.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.Message
import app.tracking.event.TrackerEventBase

data class PurchaseRequestSendMessageEvent(
    private val sellerId: String,
    private val itemId: String,
    private val eventSubject: String,
    private val eventIntent: EventType,
    private val adName: String,
    private val adCategory: String,
) : TrackerEventBase() {
    override fun getEvent(): BaseRoutableEvent = event
    private val event: BaseRoutableEvent =
        TrackerEvent(EventType.Send).apply {
            `object` = Message("subito", "00000000").apply {
                inReplyTo = ClassifiedAd("subito", itemId, adName, adCategory).apply {
                    publisher = Account("subito", sellerId)
                }
                // Every event built here marks the message as the first in its conversation.
                isFirstMessage = true
                subject = eventSubject
            }
            intent = eventIntent
        }
}

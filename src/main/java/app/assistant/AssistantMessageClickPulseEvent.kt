/*
 * Builds a click tracking event for a tap on an assistant message action. It hands all field
 * layout to AssistantEventBuilder with source message and the tapped actionId as the label's first
 * part. The event is built once at construction, and getEvent returns that same object.
 */
package app.assistant

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import it.subito.assistant.api.AssistedTransaction

data class AssistantMessageClickPulseEvent(
    private val assistedTransaction: AssistedTransaction,
    private val adUrn: String,
    private val trxStatus: String,
    private val messageType: String,
    private val openTicket: String = "not_defined",
    private val transactionId: String,
    private val categoryId: String,
    private val actionId: String,
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    private val event: BaseRoutableEvent = TrackerEvent(EventType.Click).apply {
        // openTicket falls back to not_defined when the caller omits it, so the id ends in
        // -not_defined.
        AssistantEventBuilder.populateEvent(
            event = this,
            source = "message",
            transactionWithAction = actionId,
            assistedTransaction = assistedTransaction,
            messageType = messageType,
            adUrn = adUrn,
            trxStatus = trxStatus,
            openTicket = openTicket,
            transactionId = transactionId,
            categoryId = categoryId
        )
    }
}

/*
 * Builds a view tracking event for an assistant message being shown, using AssistantEventBuilder
 * with source message and the fixed action assistant_message. Unlike the click event, every field,
 * openTicket included, must be passed by the caller.
 */
package app.assistant

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import it.subito.assistant.api.AssistedTransaction

data class AssistantViewPulseEvent(
    private val assistedTransaction: AssistedTransaction,
    private val adUrn: String,
    private val trxStatus: String,
    private val messageType: String,
    private val openTicket: String,
    private val transactionId: String,
    private val categoryId: String
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    /**
     * Built once at construction; the label always starts with assistant_message, followed by the
     * transaction and status.
     */
    private val event: BaseRoutableEvent = TrackerEvent(EventType.View).apply {
        AssistantEventBuilder.populateEvent(
            event = this,
            source = "message",
            transactionWithAction = "assistant_message",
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

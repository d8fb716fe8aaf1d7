/*
 * Builds a click tracking event for leaving the assistant chat through the exit button, via
 * AssistantEventBuilder with the fixed action close_chat. messageType defaults to no_action and
 * openTicket to not_defined, so the element id is exit_button-no_action-not_defined unless the
 * caller overrides them.
 */
package app.assistant

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import it.subito.assistant.api.AssistedTransaction

data class OnBackPulseEvent(
    private val assistedTransaction: AssistedTransaction,
    private val adUrn: String,
    private val trxStatus: String,
    private val messageType: String = "no_action",
    private val openTicket: String = "not_defined",
    private val transactionId: String,
    private val categoryId: String
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    /**
     * Built once at construction; leaving the chat is tracked as a click, not a view.
     */
    private val event: BaseRoutableEvent = TrackerEvent(EventType.Click).apply {
        AssistantEventBuilder.populateEvent(
            event = this,
            source = "exit_button",
            transactionWithAction = "close_chat",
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

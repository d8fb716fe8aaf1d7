/*
 * Builds a View tracking event for the assistant's privacy-policy screen. When an instance is
 * constructed, the private `event` property creates a TrackerEvent of type View. It hands that
 * event to AssistantEventBuilder.populateEvent with the fixed source "privacy" and action
 * "privacy_policy", plus the stored fields. getEvent then returns that one instance on every call.
 */
package app.assistant

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import it.subito.assistant.api.AssistedTransaction

data class ViewPrivacyPolicyEvent private constructor(
    private val assistedTransaction: AssistedTransaction,
    private val adUrn: String,
    private val trxStatus: String,
    private val messageType: String,
    private val openTicket: String,
    private val transactionId: String,
    private val categoryId: String,
) : TrackerEventBase() {

    /**
     * Public entry point: callers pass five values, and messageType is always "no_action" while
     * openTicket is always "not_defined".
     */
    constructor(
        assistedTransaction: AssistedTransaction,
        adUrn: String,
        trxStatus: String,
        transactionId: String,
        categoryId: String,
    ) : this(assistedTransaction, adUrn, trxStatus, "no_action", "not_defined", transactionId, categoryId)

    override fun getEvent(): BaseRoutableEvent = event
    /**
     * Because this is a data class, equals and hashCode use only the seven primary-constructor
     * fields, not this derived event. Two instances with equal inputs compare equal even though
     * each builds its own event.
     */
    private val event: BaseRoutableEvent = TrackerEvent(EventType.View).apply {
        AssistantEventBuilder.populateEvent(
            event = this,
            source = "privacy",
            transactionWithAction = "privacy_policy",
            assistedTransaction = assistedTransaction,
            adUrn = adUrn,
            trxStatus = trxStatus,
            messageType = messageType,
            openTicket = openTicket,
            transactionId = transactionId,
            categoryId = categoryId,
        )
    }
}

/*
 * Builds a Logout-type tracker event for one user, with that user id written both as the account's
 * id and as its accountId field. The event is built once at construction and reused by toEvent.
 * Equality and hashing depend only on the user id.
 */
package app.analytics

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import app.tracking.event.TrackerEventBase

class LogoutSuccessEvent(
    private val userId: String,
) : TrackerEventBase() {

    override fun toEvent(): BaseRoutableEvent = event

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is LogoutSuccessEvent -> false
        userId != other.userId -> false
        else -> true
    }

    /**
     * Hashes only userId, the one field equals compares.
     */
    override fun hashCode(): Int = userId.hashCode()

    override fun toString(): String = "LogoutSuccessful(userId=$userId)"

    private val event = TrackerEvent(EventType.Logout).apply {
        `object` = Account("examplemarket", userId).apply {
            accountId = userId
        }
    }
}

/*
 * Builds a view tracking event for a failed password change, with the given PasswordError as the
 * cause of an Error object. Equality, hash and string form depend only on that error, so two
 * events with the same error compare equal.
 */
package account.password

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Error

class ChangePasswordFailureViewEvent(
    private val error: PasswordError,
) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.View).apply {
        // The exception is created fresh here and plays no part in equals; the id, action and
        // cause below describe the failure.
        `object` = Error(IllegalStateException()).apply {
            id = "sdrn:subito:error:change-password"
            action = "change_password"
            cause = listOf(error)
        }
    }

    override fun routableEvent(): BaseRoutableEvent = event

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ChangePasswordFailureViewEvent -> false
        error != other.error -> false
        else -> true
    }

    override fun hashCode(): Int = error.hashCode()

    override fun toString(): String =
        "ChangePasswordFailureViewEvent(error=$error)"
}

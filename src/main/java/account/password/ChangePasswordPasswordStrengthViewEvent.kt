/*
 * Builds a view tracking event that records the password strength score shown in a form, on either
 * the change-password screen or its confirmation screen. The event is built once, at construction.
 * equals and hashCode use only score and viewType, so the two stay consistent.
 */
package account.password

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

class ChangePasswordPasswordStrengthViewEvent(
    private val score: Float,
    private val viewType: ChangePasswordViewType,
) : TrackerEventBase() {
    private val event = TrackerEvent(EventType.View).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Form,
            when (viewType) {
                // The when is exhaustive over the enum, so adding a view type forces a new form
                // identifier branch here.
                ChangePasswordViewType.ChangePassword -> "change-password"
                ChangePasswordViewType.ChangePasswordConfirmation -> "change-password-confirmation"
            },
            "level-pw",
        ).apply {
            label = "Livello pw: $score"
        }
        name = "view strength meter pw"
    }

    override fun routableEvent(): BaseRoutableEvent = event

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ChangePasswordPasswordStrengthViewEvent -> false
        // compareTo is used instead of != so that NaN equals NaN and 0.0f differs from -0.0f,
        // which matches Float.hashCode.
        score.compareTo(other.score) != 0 -> false
        viewType != other.viewType -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = score.hashCode()
        result = 31 * result + viewType.hashCode()
        return result
    }

    override fun toString(): String =
        "ChangePasswordPasswordStrengthViewEvent(score=$score, viewType=$viewType)"
}

/*
 * Builds a View tracker event for the exit warning dialog, whose Page object is named
 * auth_warning_ plus the tracking label.
 */
package signup.tracking

import app.auth3.TwoFactorAuthSource
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Page

data class ViewDialogClosePageEvent(
    private val factor: String = "email",
    private val source: TwoFactorAuthSource
) : TrackerEventBase() {

    override val routableEvent: BaseRoutableEvent = TrackerEvent(EventType.View).apply {
        `object` = Page("subito", "page", "auth_warning_${TrackingLabels.labelFor(factor, source)}").apply {
            // pageName stays the same for every source and factor; only the Page name varies.
            pageName = "exit_challenge"
        }
    }
}

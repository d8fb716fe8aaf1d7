/*
 * Builds a View tracker event for the challenge page, whose Page object is named auth_page_ plus
 * the tracking label.
 */
package signup.tracking

import app.auth3.TwoFactorAuthSource
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Page

data class ViewPageEvent(
    private val factor: String = "email",
    private val source: TwoFactorAuthSource
) : TrackerEventBase() {

    override val routableEvent: BaseRoutableEvent = TrackerEvent(EventType.View).apply {
        `object` = Page("subito", "page", "auth_page_${TrackingLabels.labelFor(factor, source)}").apply {
            // pageName is the same for every source and factor; only the Page name varies.
            pageName = "challenge"
        }
    }
}

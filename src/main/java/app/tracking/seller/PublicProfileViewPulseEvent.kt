/*
 * Builds, once at construction, a view event for ViewSellerPage.getPage(), adding the deep link
 * and origin URLs when given; toRoutableEvent returns that same instance.
 */
package app.tracking.seller

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Content

data class PublicProfileViewPulseEvent(
    val deepLinkUrl: String?,
    val originUrl: String?
): TrackerEventBase() {

    private val event = TrackerEvent(EventType.View).apply {
        `object` = ViewSellerPage.getPage().apply {
            deepLinkUrl?.let {
                this.url = deepLinkUrl
            }
            this.name = this.pageName
        }
        // Filled from a separate getPage() call, not from the object value edited above.
        page = ViewSellerPage.getPage()
        // A null originUrl sets no origin at all.
        originUrl?.let {
            origin = Content("subito", "", "").apply {
                url = it
            }
        }
    }

    override fun toRoutableEvent(): BaseRoutableEvent = event
}

/*
 * Engagement event for a UI element tied to a search, typed as a Listing element rather than a
 * Page.
 */
package app.tracking.events2

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

open class UIElementEvent(
    private val searchId: String,
    private val uiElementId: String,
    private val uiElementType: String
) : TrackerEventBase() {
    /**
     * Unlike the other events here, a new TrackerEvent is built on every call; it is final, so
     * subclasses such as SearchUiEvent cannot change it.
     */
    final override fun getEvent(): BaseRoutableEvent =
        TrackerEvent(EventType.Engagement).apply {
            `object` = UIElement("marketplace", UIElement.UIType.Listing, searchId, uiElementId).apply {
                elementType = uiElementType
            }
        }
}

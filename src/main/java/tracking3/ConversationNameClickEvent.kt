/*
 * Builds a click engagement event on the conversation-name UI element, keyed by the ad id.
 */
package tracking3

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.UIElement

class ConversationNameClickEvent(private val adId: String) : TrackerEventBase() {
    override fun getEvent(): BaseRoutableEvent = clickEvent
    /**
     * Being lazy, the event is created on the first getEvent call, and that same instance is
     * returned afterwards.
     */
    private val clickEvent: BaseRoutableEvent by lazy {
        EngagementEvent(
            UIElement(
                "marketplace",
                UIElement.UIType.Classified,
                adId,
                "click-on-name-conversation"
            )
        )
    }
}

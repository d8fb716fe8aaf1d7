/*
 * Builds an engagement tracking event for a click on a button within favorites. The UI element is
 * identified by the ad id, with a null id replaced by an empty string, and uses the default
 * position value. The action is Click and the intent is Open; getEvent returns the instance built
 * at construction.
 */
package app.favorites

import ad.pulse.events.PulseZalroRenClick
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.UIElement

class FavoriteClickEvent(favoriteAdId: String?) : TrackerEventBase() {

    private val event: EngagementEvent =
        EngagementEvent(
            UIElement(
                "classifieds",
                UIElement.UIType.Classified,
                favoriteAdId.orEmpty(),
                "click_on_zalroren_from_favorites"
            ).apply {
                // Lowercasing yields the element type "button".
                elementType = "Button".lowercase()
                position = PulseZalroRenClick.ZalroRenPosition.DEFAULT.value
            }
        ).apply {
            action = EngagementEvent.Action.Click
            intent = EventType.Open
        }

    override fun getEvent(): BaseRoutableEvent = event
}

package radiustracking

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent

/** Tracks a tap on the radius search modal's place box, which opens the place search. */
object PulseSearchBoxClickEvent : TrackerEventBase() {
    override fun getEvent(): BaseRoutableEvent = radiusModalClick("Radius Search Modal Search Box", EventType.Search, "search_box")
}

package tracking

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent

/** A Pulse event whose subclasses build it in event(). */
abstract class BaseClickEvent : TrackerEventBase() {

    abstract fun event(): BaseRoutableEvent

    override fun getEvent(): BaseRoutableEvent = event()
}

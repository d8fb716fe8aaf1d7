/*
 * Base tracker event wrapping a single TechEvent, built once at construction from the fixed app id
 * and clientId. Because getEvent is final, subclasses always return that same instance.
 */
package app.consent2

import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TechEvent
import com.oblera.shared.events.schema.objects.TechMetric
import app.tracking.event.TrackerEventBase

open class TechEventSource(clientId: String) : TrackerEventBase() {

    private val techEvent: TechEvent = TechEvent(
            TechMetric(
                    "exampleapp",
                    clientId
            )
    )

    final override fun getEvent(): BaseRoutableEvent {
        return techEvent
    }
}

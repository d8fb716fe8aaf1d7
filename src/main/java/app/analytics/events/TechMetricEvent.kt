/*
 * Builds a tech tracker event for a metric id and an optional name by wrapping a TechMetric in a
 * TechEvent, which getEvent then returns.
 */
package app.analytics.events

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TechEvent
import com.oblera.shared.events.schema.objects.TechMetric

open class TechMetricEvent(id: String, name: String?) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    private val event: TechEvent = TechMetric("acmeads", id).also {
        it.name = name
    }.let {
        TechEvent(it)
    }
}

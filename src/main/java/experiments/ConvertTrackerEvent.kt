/*
 * Turns one track notification into a Convert-type TrackerEvent whose object is an
 * ExperimentCustomConversion holding the event key and the attributes as a JSON string.
 */
package experiments

import app.tracking.event.TrackerEventBase
import com.optimizely.ab.notification.TrackNotification
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import it.subito.toggles.impl.houstomizely.ExperimentCustomConversion
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class ConvertTrackerEvent(
    trackNotification: TrackNotification
) : TrackerEventBase() {

    private val trackerEvent: TrackerEvent

    init {
        val type = EventType.Convert
        val event = TrackerEvent(type)

        // Every value is stringified because the serializer below only accepts String values; for
        // example a value 3 under key plan becomes "3" and encodes as {"plan":"3"}.
        val attributes = convert(trackNotification.attributes)
            .mapValues { it.value.toString() }

        val attributesJson = Json.encodeToString(
            MapSerializer(String.serializer(), String.serializer()),
            attributes
        )
        val customConversion = ExperimentCustomConversion(
            attributesJson,
            trackNotification.getEventKey()
        )
        event.`object` = customConversion

        trackerEvent = event
    }

    override fun routableEvent(): BaseRoutableEvent = trackerEvent
}

/*
 * Bridges app tracker events to the Pulse SDK. Each TrackerEventBase is converted to a Pulse
 * event, serialized, reparsed with Gson into a JsonObject and passed to PulseTracker.track.
 */
package it.subito.tracking.impl.pulse

import app.tracking.event.TrackerEventBase
import app.tracking.event.TypedEventListener
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.oblera.pulse.tracker.PulseTracker
import app.logging.Logs

class PulseTrackerEventHandler(
    private val pulseTracker: PulseTracker
) : TypedEventListener<TrackerEventBase>(TrackerEventBase::class.java) {

    override fun onEvent(event: TrackerEventBase) {
        try {
            val pulseEvent = event.toTrackerEvent()

            val json = JsonParser.parseString(pulseEvent.serialize()).asJsonObject
            pulseTracker.track(json)
        } catch (ex: JsonParseException) {
            Logs.forest.e(ex, "Error parsing PulseEvent as json")
        } catch (ex: IllegalStateException){
            Logs.forest.e(ex, "PulseEvent json is not a JsonObject")
        }
    }
}

package com.fenlelia.houston.event

import androidx.annotation.VisibleForTesting
import com.fenlelia.houston.event.data.TrackerEvent
import com.fenlelia.houston.event.data.shared.DataPlatformLogEvent
import com.fenlelia.houston.event.data.shared.DeployStage
import com.fenlelia.houston.event.data.shared.EventInput
import com.fenlelia.houston.event.shared.DateFactory
import com.fenlelia.houston.event.shared.EventConstants
import com.fenlelia.houston.event.shared.EventInputsFactory
import com.google.gson.Gson
import com.optimizely.ab.event.LogEvent
import com.optimizely.ab.event.internal.payload.Visitor
import java.time.Clock
import java.time.Instant

class TransformEventFactory(
        val deployStage: DeployStage,
        val eventInputsFactory: EventInputsFactory,
        val collectorUrl: String = "https://collector.tracker.example/api/v1/track",
        val dateFactory: DateFactory = DateFactory(Clock.systemUTC()),
        val uuidStringFactory: UUIDStringFactory = UUIDStringFactory { TrackerEvent.generateUUID() },
) {

    // The when has no else branch, so each new EventInput subtype needs its own branch here.
    private fun EventInput.toTrackerEvent(): TrackerEvent {
        return when (this) {
            is EventInput.ActivateInput -> createActivateEvent(this)
            is EventInput.CustomEventInput -> createCustomEvent(this)
        }
    }

    @VisibleForTesting
    fun createActivateEvent(activateInput: EventInput.ActivateInput): TrackerEvent
            = with(activateInput) {
        TrackerEvent(
                EventConstants.ACTIVATE_EVENT_TYPE,
                activateExperiment,
                this@TransformEventFactory.deployStage.stage,
                provider,
                tracker,
                dateFactory.nowFormatAsString(),
                DateFactory.dateAsString(Instant.ofEpochMilli(timestamp)),
                uuidStringFactory.createUUIDString(),
                userIdentifier.device,
                userIdentifier.actor
        )
    }

    @VisibleForTesting
    fun createCustomEvent(customEventInput: EventInput.CustomEventInput): TrackerEvent
            = with(customEventInput) {
        TrackerEvent(
                EventConstants.CONVERT_EVENT_TYPE,
                customConversion,
                deployStage.stage,
                provider,
                tracker,
                dateFactory.nowFormatAsString(),
                DateFactory.dateAsString(
                        Instant.ofEpochMilli(timestamp)
                ),
                uuidStringFactory.createUUIDString(),
                userIdentifier.device,
                userIdentifier.actor
        )
    }

    // All visitors' tracker events are merged into one JSON array body addressed to collectorUrl,
    // keeping the original event alongside.
    fun createLogEvent(logEvent: LogEvent): LogEvent? {
        val events = logEvent.eventBatch.visitors?.flatMap {
            createTrackerEvent(it)
        }

        // A null visitor list gives an empty body, while an empty list serializes to "[]".
        val resultBody = events?.let { Gson().toJson(it) } ?: ""

        return DataPlatformLogEvent(resultBody, collectorUrl, logEvent)
    }

    @VisibleForTesting
    fun createTrackerEvent(visitor: Visitor): List<TrackerEvent> {
        val eventsInputs = eventInputsFactory.createEventInput(visitor)
        return eventsInputs.map { it.toTrackerEvent() }
    }
}

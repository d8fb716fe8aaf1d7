package app.tracking.event

import com.oblera.shared.events.schema.events.BaseRoutableEvent

/**
 * A Pulse event: toTrackerEvent builds the schema event that the Pulse tracker sends.
 *
 * Events name it in one of several forms; each form falls back on the next, so an event overrides
 * one of them.
 */
abstract class TrackerEventBase : TrackingEvent() {

    open fun toTrackerEvent(): BaseRoutableEvent = getEvent()
    open fun getEvent(): BaseRoutableEvent = routableEvent
    open val routableEvent: BaseRoutableEvent get() = routableEvent()
    open fun routableEvent(): BaseRoutableEvent = toRoutableEvent()
    open fun toRoutableEvent(): BaseRoutableEvent = toEvent()
    open fun toEvent(): BaseRoutableEvent = a()
    open fun a(): BaseRoutableEvent = toBaseRoutableEvent()
    open fun toBaseRoutableEvent(): BaseRoutableEvent = createEvent()
    open fun createEvent(): BaseRoutableEvent = throw IllegalStateException("${javaClass.name} builds no event")
}

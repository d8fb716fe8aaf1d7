/*
 * Event consumer that passes only events of its given class to onEvent, cast to that type, and
 * ignores all others.
 */
package app.tracking.event

abstract class TypedEventListener<T : TrackingEvent>(private val clazz: Class<T>) :
        EventConsumer {

    final override fun handleEvent(event: TrackingEvent) {
        if (clazz.isInstance(event)) {
            onEvent(clazz.cast(event))
        }
    }

    abstract fun onEvent(event: T)
}

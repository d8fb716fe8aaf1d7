package app.viewability

/** The [listener]'s container has become visible in [state]. */
class ViewabilityEvent(val listener: AdvViewListener, val state: ViewabilityState)

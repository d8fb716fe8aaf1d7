/*
 * Narrows incoming events to PerformanceTrack instances and hands them to subclass handlers typed
 * as T; any other PerformanceEvent passed to onTrackEvent is dropped without a call.
 */
package performance

abstract class PerformanceTrackDispatcher<T : PerformanceEvent> : PerformanceTrackSink {
    @Suppress("UNCHECKED_CAST")
    override fun onTrack(performanceTrack: PerformanceTrack) {
        (performanceTrack as? PerformanceTrack)?.let { handleTrack(performanceTrack as T) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onTrackEvent(performanceTrack: PerformanceEvent) {
        (performanceTrack as? PerformanceTrack)?.let { handleTrackEvent(performanceTrack as T) }
    }

    protected abstract fun handleTrack(performanceTrack: T)
    protected abstract fun handleTrackEvent(performanceTrack: T)
}

package it.subito.tracking.impl.performance

import performance.PerformanceEvent
import performance.PerformanceTrack
import performance.PerformanceTrackListener
import performance.PerformanceTrackSink

/**
 * Every sink receives each start and end call, in the set's iteration order.
 */
internal class PerformanceTrackerImpl(
    private val consumers: Set<@JvmSuppressWildcards PerformanceTrackSink>
) : PerformanceTrackListener {

    /**
     * Track and trigger action only on TrackListener.
     */
    override fun onTrack(performanceTrack: PerformanceTrack) {
        // Send the event to all registered listeners
        consumers.forEach { it.onTrack(performanceTrack) }
    }

    /**
     * Track and trigger action only on TrackListener.
     */
    override fun onTrackEvent(performanceTrack: PerformanceEvent) {
        // Send the event to all registered listeners
        consumers.forEach { it.onTrackEvent(performanceTrack) }
    }

    /**
     * The end event is sent only when function returns normally. If it throws, the exception
     * propagates and onTrackEvent is skipped.
     */
    override suspend fun <T> trace(
        performanceTrack: PerformanceTrack,
        function: suspend () -> T
    ): T {
        onTrack(performanceTrack)
        val result = function()
        onTrackEvent(performanceTrack)

        return result
    }
}

package performance

/** Receives the starts (onTrack) and ends (onTrackEvent) that the performance tracker hands on. */
interface PerformanceTrackSink {
    fun onTrack(performanceTrack: PerformanceTrack)

    fun onTrackEvent(performanceTrack: PerformanceEvent)
}

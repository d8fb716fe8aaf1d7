package performance

interface PerformanceTrackListener {
    fun onTrack(performanceTrack: PerformanceTrack)

    fun onTrackEvent(performanceTrack: PerformanceEvent)

    /**
     * Result of block is returned as Any, so callers must cast it back to the type they expect.
     */
    suspend fun trace(
        performanceTrack: PerformanceTrack,
        block: suspend () -> Any
    ): Any
}

package performance

interface PerformanceTrackListener {
    fun onTrack(performanceTrack: PerformanceTrack)

    fun onTrackEvent(performanceTrack: PerformanceEvent)

    /**
     * Tracks the start, runs block and tracks the end; returns block's result.
     */
    suspend fun <T> trace(
        performanceTrack: PerformanceTrack,
        block: suspend () -> T
    ): T
}

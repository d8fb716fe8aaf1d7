package performance

/** Something that the performance tracker times (PerformanceTrack). */
abstract class PerformanceEvent

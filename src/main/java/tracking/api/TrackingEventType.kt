package tracking.api

/**
 * The "type" attribute of a marketing cloud event.
 */
enum class TrackingEventType {
    AD_INSERTION,
    ABANDONED_TRANSACTION,
}

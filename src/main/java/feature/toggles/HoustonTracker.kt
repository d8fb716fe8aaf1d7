package feature.toggles

/**
 * Sends experiment conversions (the events that experiments count) to the experiment service.
 * The other members are the names callers use for the same conversion.
 */
interface HoustonTracker {
    fun trackConversion(conversionKey: String, attributes: Map<String, Any> = emptyMap())

    fun track(topic: String, attributes: Map<String, Any> = emptyMap()) = trackConversion(topic, attributes)
    fun trackEvent(topic: String, attributes: Map<String, Any> = emptyMap()) = trackConversion(topic, attributes)
    fun trackClick(topic: String) = trackConversion(topic)
    fun trackImpression(topic: String) = trackConversion(topic)
    fun trackPage(topic: String) = trackConversion(topic)
    fun evaluate(topic: String) = trackConversion(topic)
}

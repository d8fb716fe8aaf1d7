/*
 * Data-class tracking event whose attribute-only constructor supplies a fixed default name.
 */
package app.tracking.event

data class MarketingCloudEvent(
        val name: String,
        val attributes: LinkedHashMap<String, Any>
) : TrackingEvent() {
    constructor(attributes: LinkedHashMap<String, Any>) : this("subito_android_event", attributes)
}

package tracking.api

import app.tracking.event.MarketingCloudEvent

/**
 * Collects the attributes of a marketing cloud event (the ad insertion's start puts its "type") and builds the event.
 */
class MarketingCloudEventBuilder {

    private val params = LinkedHashMap<String, Any>()

    fun build() = MarketingCloudEvent(params)

    companion object {
        @JvmStatic
        fun getParams(builder: MarketingCloudEventBuilder): LinkedHashMap<String, Any> = builder.params
    }
}

package experiments

import feature.toggles.HoustonTracker
import j2.f

class ConversionTracker(
    private val optimizelyManager: f
) : HoustonTracker {

    /**
     * Passes the key and attributes through unchanged, with no filtering here.
     */
    override fun trackConversion(conversionKey: String, attributes: Map<String, Any>) {
        optimizelyManager.j().k(
            conversionKey,
            attributes
        )
    }
}

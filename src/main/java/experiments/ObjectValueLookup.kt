package experiments

import feature.toggles.ToggleKey
import j2.a_2

class ObjectValueLookup(
    private val key: ToggleKey,
    private val attributes: Map<String, Any>
) : (a_2, String) -> Any? {

    /**
     * variableKey is ignored here. A non-null result becomes its string form for JSON decoding,
     * and null stays null.
     */
    override fun invoke(optimizelyClient: a_2, userId: String): Any? {
        return optimizelyClient.b(
            key.featureKey,
            userId,
            attributes
        )?.toString()
    }
}

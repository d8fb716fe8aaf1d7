package experiments

import feature.toggles.ToggleKey
import j2.a_2

class BooleanValueLookup(
    private val attributes: Map<String, Any>,
    private val key: ToggleKey,
    private val default: Boolean
) : (a_2, String) -> Boolean {

    /**
     * A null value becomes the given default. A null variableKey is passed as an empty string.
     */
    override fun invoke(optimizelyClient: a_2, userId: String): Boolean {
        return optimizelyClient.c(
            key.featureKey,
            key.variableKey.orEmpty(),
            userId,
            attributes
        ) ?: default
    }
}

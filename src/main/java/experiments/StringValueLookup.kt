package experiments

import feature.toggles.ToggleKey
import j2.a_2

class StringValueLookup(
    private val default: String,
    private val attributes: Map<String, Any>,
    private val key: ToggleKey
) : (a_2, String) -> String {

    /**
     * A null value becomes the given default. A null variableKey is passed as an empty string.
     */
    override fun invoke(optimizelyClient: a_2, userId: String): String {
        return optimizelyClient.e(
            key.featureKey,
            key.variableKey.orEmpty(),
            userId,
            attributes
        ) ?: default
    }
}

package experiments

import feature.toggles.ToggleKey
import j2.a_2

class RawValueLookup(
    private val key: ToggleKey,
    private val attributes: Map<String, Any>
) : (a_2, String) -> Any? {

    /**
     * There is no default here, so a null result is returned as is. A null variableKey becomes "".
     */
    override fun invoke(optimizelyClient: a_2, userId: String): Any? {
        return optimizelyClient.e(
            key.featureKey,
            key.variableKey.orEmpty(),
            userId,
            attributes
        )
    }
}

/*
 * Reads one string variable with no default, so a null client result passes through and getObject
 * keeps its default; a null variable key is sent as an empty string.
 */
package experiments

import feature.toggles.ToggleKey
import com.optimizely.ab.android.sdk.OptimizelyClient

class RawValueLookup(
    private val key: ToggleKey,
    private val attributes: Map<String, Any>
) : (OptimizelyClient, String) -> Any? {

    override fun invoke(optimizelyClient: OptimizelyClient, userId: String): Any? {
        return optimizelyClient.getFeatureVariableString(
            key.featureKey,
            key.variableKey.orEmpty(),
            userId,
            attributes
        )
    }
}

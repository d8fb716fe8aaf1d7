/*
 * Reads one integer feature variable for the user id that evaluate supplies; a null client result
 * yields the default, and a null variable key is passed as an empty string.
 */
package experiments

import feature.toggles.ToggleKey
import com.optimizely.ab.android.sdk.OptimizelyClient

class IntValueLookup(
    private val default: Int,
    private val attributes: Map<String, Any>,
    private val key: ToggleKey
) : (OptimizelyClient, String) -> Int {

    override fun invoke(optimizelyClient: OptimizelyClient, userId: String): Int {
        return optimizelyClient.getFeatureVariableInteger(
            key.featureKey,
            key.variableKey.orEmpty(),
            userId,
            attributes
        ) ?: default
    }
}

/*
 * Reads one boolean feature variable for the user id that evaluate supplies; a null client result
 * yields the default, and a null variable key is passed as an empty string.
 */
package experiments

import feature.toggles.ToggleKey
import com.optimizely.ab.android.sdk.OptimizelyClient

class BooleanValueLookup(
    private val attributes: Map<String, Any>,
    private val key: ToggleKey,
    private val default: Boolean
) : (OptimizelyClient, String) -> Boolean {

    override fun invoke(optimizelyClient: OptimizelyClient, userId: String): Boolean {
        return optimizelyClient.getFeatureVariableBoolean(
            key.featureKey,
            key.variableKey.orEmpty(),
            userId,
            attributes
        ) ?: default
    }
}

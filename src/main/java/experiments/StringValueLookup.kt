/*
 * Reads one string feature variable for the user id that evaluate supplies; a null client result
 * yields the default, and a null variable key is passed as an empty string.
 */
package experiments

import feature.toggles.ToggleKey
import com.optimizely.ab.android.sdk.OptimizelyClient

class StringValueLookup(
    private val default: String,
    private val attributes: Map<String, Any>,
    private val key: ToggleKey
) : (OptimizelyClient, String) -> String {

    override fun invoke(optimizelyClient: OptimizelyClient, userId: String): String {
        return optimizelyClient.getFeatureVariableString(
            key.featureKey,
            key.variableKey.orEmpty(),
            userId,
            attributes
        ) ?: default
    }
}

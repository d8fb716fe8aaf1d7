/*
 * Fetches all of the feature's variables for the user and returns their toString form, or null if
 * the client returns null, for getObject to JSON-decode.
 */
package experiments

import feature.toggles.ToggleKey
import com.optimizely.ab.android.sdk.OptimizelyClient

class ObjectValueLookup(
    private val key: ToggleKey,
    private val attributes: Map<String, Any>
) : (OptimizelyClient, String) -> Any? {

    override fun invoke(optimizelyClient: OptimizelyClient, userId: String): Any? {
        return optimizelyClient.getAllFeatureVariables(
            key.featureKey,
            userId,
            attributes
        )?.toString()
    }
}

/*
 * Serves boolean, int, string and object toggle values through one path: evaluate asks
 * ExperimentUseCase for a ToggleResult and, only for an enabled feature or experiment, runs a
 * lookup against the manager's current client with the user id carried by that result; every other
 * result returns the caller's default. The typed getters differ only in which lookup they pass.
 * getObject adds a JSON decoding step and falls back to the default on any exception.
 */
package experiments

import androidx.annotation.VisibleForTesting
import app.logging.Logs
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.IntToggleSource
import feature.toggles.RemoteConfigStringReader
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

class HoustomizelyValueProvider(
    private val json: Json,
    private val optimizelyManager: OptimizelyManager,
    private val useCase: ExperimentUseCase
) : BooleanRemoteToggleProvider, IntToggleSource, RemoteToggleProvider, RemoteConfigStringReader {

    override fun getBoolean(
        attributes: Map<String, Any>,
        key: ToggleKey,
        fallback: Boolean
    ): Boolean {
        return evaluate(
            key,
            fallback,
            attributes,
            BooleanValueLookup(attributes, key, fallback)
        )
    }

    override fun getInt(key: ToggleKey, default: Int, attributes: Map<String, Any>): Int {
        return evaluate(key, default, attributes, IntValueLookup(default, attributes, key))
    }

    override fun getString(
        fallback: String,
        attributes: Map<String, Any>,
        featureToggle: ToggleKey
    ): String {
        return evaluate(
            featureToggle,
            fallback,
            attributes,
            StringValueLookup(fallback, attributes, featureToggle)
        )
    }

    override fun <T> getObject(
        key: ToggleKey,
        default: T,
        serializer: SerializationStrategy<T>,
        deserializer: DeserializationStrategy<T>,
        attributes: Map<String, Any>
    ): T {
        var result = default
        try {
            // Without a variable key all of the feature's variables are fetched as one toString
            // value; with one, only that string variable is read.
            val value = if (key.variableKey.isNullOrEmpty()) {
                evaluate(
                    key,
                    default,
                    attributes,
                    ObjectValueLookup(key, attributes)
                )
            } else {
                evaluate(
                    key,
                    default,
                    attributes,
                    RawValueLookup(key, attributes)
                )
            }

            // Only a String is decoded, so a null lookup result or a non-String default leaves
            // result unchanged.
            if (value is String) {
                result = json.decodeFromString(deserializer, value)
            }
        } catch (error: Exception) {
            // Lookup and decoding failures alike are logged and swallowed, so the caller gets the
            // default.
            Logs.forest.error(error)
        }

        return result
    }

    /**
     * Both enabled cases run the lookup identically, and disabled or unsupported results never
     * touch the client. Example: FeatureEnabled("u1") calls the lookup with the client and "u1",
     * while FeatureDisabled returns default.
     */
    @VisibleForTesting
    fun <T> evaluate(
        key: ToggleKey,
        default: T,
        attributes: Map<String, Any>,
        getOptimizelyValue: (OptimizelyClient, String) -> T
    ): T {
        return when (
            val toggleResult = useCase.transform(
                ExperimentUseCase.Input(
                    key,
                    attributes
                )
            )
        ) {
            is ToggleResult.FeatureEnabled -> {
                getOptimizelyValue(
                    optimizelyManager.optimizely,
                    toggleResult.userId
                )
            }

            is ToggleResult.ExperimentFeatureEnabled -> {
                getOptimizelyValue(
                    optimizelyManager.optimizely,
                    toggleResult.userId
                )
            }

            else -> default
        }
    }
}

/*
 * Answers feature-toggle lookups from Firebase Remote Config, one method per value type, each
 * keyed by the toggle's featureKey. Every lookup first asks hasKey and falls back to the caller's
 * default when Firebase holds no such key, so Firebase's built-in type defaults are never returned
 * for absent keys. Only object lookups guard against failure: they log any exception and return
 * the default.
 */
package app.remoteconfig

import app.logging.Logs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.IntToggleSource
import feature.toggles.RemoteConfigStringReader
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

internal class FirebaseRemoteConfigSource(
    private val json: Json,
    private val firebase: FirebaseRemoteConfig,
) : BooleanRemoteToggleProvider,
    IntToggleSource,
    RemoteConfigStringReader,
    RemoteToggleProvider {

    private fun hasKey(key: String): Boolean {
        // getKeysByPrefix also returns longer keys that share the prefix. The exact-match filter
        // stops "promo" from counting as present when only "promo_banner" exists.
        return firebase.getKeysByPrefix(key).any { it == key }
    }

    override fun getBoolean(
        attributes: Map<String, Any>,
        key: ToggleKey,
        defaultValue: Boolean
    ): Boolean {
        return if (hasKey(key.featureKey)) {
            firebase.getBoolean(key.featureKey)
        } else {
            defaultValue
        }
    }

    override fun getInt(
        key: ToggleKey,
        defaultValue: Int,
        attributes: Map<String, Any>
    ): Int {
        return if (hasKey(key.featureKey)) {
            // Remote Config returns whole numbers as a Long, and toInt keeps only the low 32 bits,
            // so 4294967297 would come back as 1.
            firebase.getLong(key.featureKey).toInt()
        } else {
            defaultValue
        }
    }

    override fun getString(
        defaultValue: String,
        attributes: Map<String, Any>,
        key: ToggleKey
    ): String {
        return if (hasKey(key.featureKey)) {
            firebase.getString(key.featureKey)
        } else {
            defaultValue
        }
    }

    override fun <T> getObject(
        key: ToggleKey,
        defaultValue: T,
        serializationStrategy: SerializationStrategy<T>,
        deserializationStrategy: DeserializationStrategy<T>,
        attributes: Map<String, Any>
    ): T {
        return try {
            if (hasKey(key.featureKey)) {
                val data = firebase.getValue(key.featureKey).asString()
                json.decodeFromString(deserializationStrategy, data)
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            // A key that is present but holds malformed or mismatched JSON lands here. It is
            // logged and the default is returned instead of the exception propagating.
            Logs.forest.error(e)
            defaultValue
        }
    }
}

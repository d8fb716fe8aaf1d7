package stubs.server

import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/** Remote config that answers every toggle with the value [json] decodes to (a toggle's config object). */
fun remoteConfig(json: String) = object : RemoteToggleProvider {
    override fun <T> getObject(
        key: ToggleKey,
        defaultValue: T,
        serializationStrategy: SerializationStrategy<T>,
        deserializationStrategy: DeserializationStrategy<T>,
        attributes: Map<String, Any>,
    ): T = Json.decodeFromString(deserializationStrategy, json)
}

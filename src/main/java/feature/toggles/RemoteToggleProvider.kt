package feature.toggles

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

/**
 * Reads a toggle's value that is stored as JSON (remote config or experiments), decoding it with
 * the toggle's deserializer; defaultValue when there is none.
 */
interface RemoteToggleProvider {
    fun <T> getObject(
        key: ToggleKey,
        defaultValue: T,
        serializationStrategy: SerializationStrategy<T>,
        deserializationStrategy: DeserializationStrategy<T>,
        attributes: Map<String, Any>,
    ): T
}

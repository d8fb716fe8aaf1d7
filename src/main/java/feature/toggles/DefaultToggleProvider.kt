/*
 * Provider that answers every boolean, int, string and object lookup with the default passed in
 * and ignores key and attributes, so toggles built on it always yield their defaultValue.
 */
package feature.toggles

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

object DefaultToggleProvider : BooleanRemoteToggleProvider, IntToggleSource, RemoteToggleProvider,
    RemoteConfigStringReader {

    override fun getBoolean(attributes: Map<String, Any>, key: ToggleKey, default: Boolean): Boolean = default

    override fun getInt(key: ToggleKey, default: Int, attributes: Map<String, Any>): Int = default

    override fun getString(default: String, attributes: Map<String, Any>, key: ToggleKey): String = default

    /**
     * No serialization takes place here: both strategies go unused and defaultValue is returned as
     * it is.
     */
    override fun <T> getObject(
        key: ToggleKey,
        defaultValue: T,
        serializationStrategy: SerializationStrategy<T>,
        deserializationStrategy: DeserializationStrategy<T>,
        attributes: Map<String, Any>,
    ): T = defaultValue
}

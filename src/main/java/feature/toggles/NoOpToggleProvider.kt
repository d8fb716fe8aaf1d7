/*
 * Provider whose lookups all return the default passed in and whose applyOverride does nothing;
 * the typed toggle base classes take it as their override provider and call applyOverride before
 * each remote read.
 */
package feature.toggles

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

object NoOpToggleProvider : BooleanRemoteToggleProvider, IntToggleSource, RemoteToggleProvider,
    RemoteConfigStringReader {

    override fun getBoolean(attributes: Map<String, Any>, key: ToggleKey, default: Boolean): Boolean = default

    override fun getInt(key: ToggleKey, default: Int, attributes: Map<String, Any>): Int = default

    override fun getString(default: String, attributes: Map<String, Any>, key: ToggleKey): String = default

    override fun <T> getObject(
        key: ToggleKey,
        defaultValue: T,
        serializationStrategy: SerializationStrategy<T>,
        deserializationStrategy: DeserializationStrategy<T>,
        attributes: Map<String, Any>,
    ): T = defaultValue

    /**
     * The key is taken in and dropped, so applying an override never changes a toggle's value.
     */
    fun applyOverride(overrideKey: ToggleKey) {
        // nop
    }
}

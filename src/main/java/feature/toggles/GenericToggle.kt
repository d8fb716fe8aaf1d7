/*
 * Object-valued toggle whose evaluate hands the override key to the override provider, then asks
 * the remote provider for the value under remoteKey, passing defaultValue and a serializer and
 * deserializer for T. The serializer and deserializer getters fall back on each other, so a
 * subclass must override at least one member of either chain, or the getters call each other until
 * the stack overflows.
 */
package feature.toggles

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

abstract class GenericToggle<T : Any>(
    private val overrideToggleProvider: NoOpToggleProvider,
    private val remoteToggleProvider: RemoteToggleProvider,
) : FeatureFlags<T>() {

    init {
        // Result is discarded.
        overrideToggleProvider == NoOpToggleProvider
    }

    final override fun evaluate(attributes: Map<String, Any>): T {
        val ovKey = overrideKey()
        overrideToggleProvider.applyOverride(ovKey)
        return remoteToggleProvider.getObject(
            key = remoteKey(),
            defaultValue = defaultValue(),
            serializationStrategy = serializer(),
            deserializationStrategy = deserializer(),
            attributes = attributes,
        )
    }

    /**
     * Must read the same format that serializer() writes for T. Toggles name their serializers in
     * one of several forms; each falls back on the next.
     */
    open fun deserializer(): DeserializationStrategy<T> = deserializer
    open val deserializer: DeserializationStrategy<T> get() = configDeserializer
    /**
     * Each chain ends by casting the other chain's result. A KSerializer<T> implements both
     * interfaces, so overriding serializer() with one also supplies the deserializer. An object
     * implementing only one side makes the cast give null, and the getter then throws
     * IllegalStateException.
     */
    @Suppress("UNCHECKED_CAST")
    open val configDeserializer: DeserializationStrategy<T>
        get() = serializer() as? DeserializationStrategy<T> ?: throw IllegalStateException("${javaClass.name} has no deserializer")

    open fun serializer(): SerializationStrategy<T> = serializer
    open val serializer: SerializationStrategy<T> get() = configSerializer
    @Suppress("UNCHECKED_CAST")
    open val configSerializer: SerializationStrategy<T>
        get() = deserializer() as? SerializationStrategy<T> ?: throw IllegalStateException("${javaClass.name} has no serializer")
}

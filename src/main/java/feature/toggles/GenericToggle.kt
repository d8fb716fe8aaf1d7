package feature.toggles

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

/**
 * T is non-null, so defaultValue() always yields a value. Both strategies are handed to the
 * provider on every evaluate call.
 */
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
     * Must read the same format that serializer() writes for T.
     */
    abstract fun deserializer(): DeserializationStrategy<T>

    abstract fun serializer(): SerializationStrategy<T>
}

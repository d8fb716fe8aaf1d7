/*
 * Exposes InitializerConfiguration as a typed toggle by handing GenericToggle a no-op provider and
 * the remote provider, while this class supplies the key, the default and one serializer used both
 * to read and to write the value.
 */
package app.toggles

import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forConfig
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

class InitializerConfigurationToggle(
    provider: RemoteToggleProvider,
) : GenericToggle<InitializerConfiguration>(
    NoOpToggleProvider,
    provider,
) {
    /**
     * Built once, so every defaultValue read returns the same instance.
     */
    private val defaultConfiguration = InitializerConfiguration()

    override val key: ToggleKey = forConfig("INITIALIZER_CONFIGURATION")

    override val defaultValue: InitializerConfiguration
        get() = defaultConfiguration

    override val deserializer: DeserializationStrategy<InitializerConfiguration> =
        InitializerConfiguration.serializer()

    override val serializer: SerializationStrategy<InitializerConfiguration> =
        InitializerConfiguration.serializer()
}

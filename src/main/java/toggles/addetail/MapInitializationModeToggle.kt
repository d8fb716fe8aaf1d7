/*
 * Declares a remote toggle under AD_DETAIL whose value is a serializable settings object.
 * GenericToggle gets the no-op provider first and the remote provider second, a default instance,
 * and one generated serializer that serves both directions.
 */
package toggles.addetail

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class MapInitializationModeToggle(
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<MapInitializationModeToggle.MapInitializationMode>(
    NoOpToggleProvider,
    remoteToggleProvider
) {

    /**
     * When a field is omitted from the payload it decodes to its default, but an explicit null
     * stays null, so readers must handle null for both fields.
     */
    @Serializable
    data class MapInitializationMode(
        val enabled: Boolean? = true,
        val thread: InitThread? = InitThread.MAIN,
    )

    /**
     * The constant names are the serialized values, so renaming a constant changes what payloads
     * must send.
     */
    @Serializable
    enum class InitThread {
        MAIN,
        IO,
        DEFAULT
    }

    override val defaultValue: MapInitializationMode = MapInitializationMode()
    override val section: AppSection
        get() = AppSection.AD_DETAIL
    override val key: ToggleKey =
        ToggleKey.forFeature(this, "DETAIL_MAP_INIT_MODE")

    override val deserializer: DeserializationStrategy<MapInitializationMode> =
        MapInitializationMode.serializer()

    override val serializer: SerializationStrategy<MapInitializationMode> =
        MapInitializationMode.serializer()
}

/*
 * Declares a toggle whose value is a PresenceConfig of two flags. It hands both providers to
 * GenericToggle and supplies the key, an all-false fallback and the serializer pair.
 */
package di.factories

import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.getToggleKey
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class PresenceToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteToggleProvider
) : GenericToggle<PresenceToggle.PresenceConfig>(
    overrideProvider,
    remoteProvider
) {

    /**
     * Built through the no-arg constructor, so both flags are false.
     */
    override val defaultValue: PresenceConfig = PresenceConfig()

    override val toggle: ToggleKey = getToggleKey(this, "PRESENCE_ENABLED")
    /**
     * The serializer and the deserializer share one generated serializer, so the JSON keys match
     * in both directions.
     */
    override val serializer: SerializationStrategy<PresenceConfig> = PresenceConfig.serializer()
    override val deserializer: DeserializationStrategy<PresenceConfig> = PresenceConfig.serializer()

    // Both fields are required in the serialized form; the no-arg constructor only builds the default.
    @Serializable
    data class PresenceConfig(
        @SerialName("show_presence_state") val showPresenceState: Boolean,
        @SerialName("switch_enabled") val switchEnabled: Boolean
    ) {
        // A payload like {"show_presence_state": true} without switch_enabled still fails to
        // decode instead of taking false from here.
        constructor() : this(false, false)
    }
}

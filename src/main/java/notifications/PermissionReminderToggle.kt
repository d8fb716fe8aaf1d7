/*
 * Exposes the permission reminder configuration as a toggle, passing a remote provider and an
 * override provider to the GenericToggle base. The subclass supplies the default config, the
 * toggle key built for this feature, and the serializers for the config type.
 */
package notifications

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class PermissionReminderToggle(
    overrideToggleProvider: NoOpToggleProvider,
    provider: RemoteToggleProvider
) : GenericToggle<PermissionReminderConfig>(overrideToggleProvider, provider) {
    /**
     * An all-defaults config, so enabled is false whenever this value applies.
     */
    override val defaultValue: PermissionReminderConfig = PermissionReminderConfig()
    override val key: ToggleKey =
        forFeature(this, "PERMISSION_REMINDER")

    init {
        // Only touches the section; the value itself is not used.
        AppSection.AD_DETAIL
    }

    override val serializer: SerializationStrategy<PermissionReminderConfig> =
        PermissionReminderConfig.serializer()
    /**
     * The same generated serializer serves both encoding and decoding.
     */
    override val deserializer: DeserializationStrategy<PermissionReminderConfig> =
        PermissionReminderConfig.serializer()
}

/*
 * Defines the remote toggle that carries SettingsConfiguration under the SETTINGS_CONFIG key, with
 * a default object whose flags are all true and the generated serializer used in both directions.
 */
package app.toggles.settings

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class SettingsToggle(
    provider: RemoteToggleProvider
) : GenericToggle<SettingsConfiguration>(
    NoOpToggleProvider,
    provider
) {
    /**
     * Built with the no-argument constructor, so every entry in the default is enabled.
     */
    override val defaultValue: SettingsConfiguration = SettingsConfiguration()

    override val key: ToggleKey = forFeature(this, "SETTINGS_CONFIG")

    override val section = AppSection.AD_DETAIL

    /**
     * The same generated serializer is used for encoding and decoding, so both directions share
     * one JSON shape.
     */
    override val serializer = SettingsConfiguration.serializer()

    override val deserializer = SettingsConfiguration.serializer()
}

/*
 * Declares the CERTY_CONFIG_TOGGLE toggle in the ad detail section, whose value is a
 * CertyConfiguration, with both the override and remote providers injected.
 */
package ad.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature

class CertyConfigToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<CertyConfiguration>(
    overrideToggleProvider = overrideToggleProvider,
    remoteToggleProvider = remoteToggleProvider,
) {
    /**
     * The fallback is the configuration with every field at its default (disabled).
     */
    override val defaultValue = CertyConfiguration()

    override val section = AppSection.AD_DETAIL

    override val toggle = forFeature(
        "CERTY_CONFIG_TOGGLE"
    )

    /**
     * CertyConfiguration.serializer() is used for both encoding and decoding, so the provided
     * value must match that class's serialized shape.
     */
    override val serializer = CertyConfiguration.serializer()

    override val deserializer = CertyConfiguration.serializer()
}

/*
 * Declares a toggle whose value is an AdvVendorsConfiguration, keyed under the ad-detail section
 * as ADV_VENDORS_CONFIGURATION and resolved through the override and remote providers handed to
 * GenericToggle. The configuration's generated serializer handles both encoding and decoding.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.KSerializer

class AdvVendorsToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<AdvVendorsConfiguration>(
    overrideToggleProvider = overrideToggleProvider,
    remoteToggleProvider = remoteToggleProvider,
) {

    /**
     * Default configuration, whose pages field holds an AdvPagesVendorsConfiguration built with
     * its own defaults.
     */
    override val defaultConfig: AdvVendorsConfiguration = AdvVendorsConfiguration(
        pages = AdvPagesVendorsConfiguration(),
    )
    private val advVendorsToggle = forFeature(
        AppSection.AD_DETAIL,
        "ADV_VENDORS_CONFIGURATION",
    )
    override val deserializer: KSerializer<AdvVendorsConfiguration> = AdvVendorsConfiguration.serializer()
    override val serializer: KSerializer<AdvVendorsConfiguration> = AdvVendorsConfiguration.serializer()


    override val toggleKey: ToggleKey get() = advVendorsToggle
}

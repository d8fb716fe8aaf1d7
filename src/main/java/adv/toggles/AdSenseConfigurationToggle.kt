/*
 * Exposes the whole AdSense configuration as a typed GenericToggle under the
 * ADV_ADSENSE_CONFIGURATION feature key, encoding and decoding it with the generated serializer.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.KSerializer

class AdSenseConfigurationToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<AdSenseConfiguration>(overrideToggleProvider, remoteToggleProvider) {
    override val key = this forFeature "ADV_ADSENSE_CONFIGURATION"

    init {
        // The section is read here but not passed on.
        AppSection.AD_DETAIL
    }

    /**
     * One generated serializer serves both directions, so an encoded value reads back with the
     * same field names.
     */
    override val serializer: KSerializer<AdSenseConfiguration> = AdSenseConfiguration.serializer()
    override val deserializer: KSerializer<AdSenseConfiguration> = AdSenseConfiguration.serializer()
    /**
     * The default has an empty pubId and no banners.
     */
    override val defaultValue: AdSenseConfiguration = AdSenseConfiguration()
}

/*
 * Supplies DidomiContentsConfig as a generic toggle keyed by the DIDOMI_CONTENTS_CONFIG feature,
 * pairing a no-op provider with the injected remote one.
 */
package consent2

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature

class DidomiContentsConfigProvider(
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<DidomiContentsConfig>(NoOpToggleProvider, remoteToggleProvider) {

    @Suppress("unused")
    override val appSection = AppSection.AD_DETAIL
    override val defaultValue = DidomiContentsConfig()
    override val toggleKey = forFeature("DIDOMI_CONTENTS_CONFIG")
    /**
     * One generated serializer serves both reading and writing the config.
     */
    override val deserializer = DidomiContentsConfig.serializer()
    override val serializer = DidomiContentsConfig.serializer()
}

/*
 * Declares a boolean toggle under the ADSENSE_NEW_CHANNELS_ENABLED feature key, defaulting to
 * false.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

/**
 * The remote provider comes first here, the reverse of AdSenseConfigurationToggle's constructor
 * order, so named arguments avoid mix-ups.
 */
class AdSenseNewChannelsToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    overrideProvider: NoOpToggleProvider

) : BooleanToggle(remoteToggleProvider, overrideProvider) {
    override val key = this forFeature "ADSENSE_NEW_CHANNELS_ENABLED"

    init {
        // The section is read here but not passed on.
        AppSection.AD_DETAIL
    }

    override val defaultValue: Boolean = false
}

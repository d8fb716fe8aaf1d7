/*
 * Defines a Boolean feature toggle under a fixed feature key, read through the remote provider
 * with NoOpToggleProvider as its override provider.
 */
package adv.toggles

import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class DetailBottomBannerToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
) : BooleanToggle(
    remoteToggleProvider = remoteToggleProvider,
    overrideToggleProvider = NoOpToggleProvider,
) {
    override val toggle: ToggleKey = forFeature("DETAIL_BOTTOM_BANNER_ADV")

    /**
     * This getter returns false on each read.
     */
    override val defaultConfig: Boolean
        get() = false
}

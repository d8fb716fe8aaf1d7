/*
 * Declares a boolean toggle for the detail middle banner, read from remote key
 * DETAIL_MIDDLE_BANNER_ADV in the AD_DETAIL section, with overrides disabled through
 * NoOpToggleProvider.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forConfig

class DetailMiddleBannerAdvToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider
) : BooleanToggle(
    remoteToggleProvider = remoteToggleProvider,
    overrideToggleProvider = NoOpToggleProvider
) {

    override val section = AppSection.AD_DETAIL

    override val toggleKey = forConfig(
        this,
        "DETAIL_MIDDLE_BANNER_ADV",
    )

    /**
     * The declared default keeps the banner off.
     */
    override val defaultValue = false
}

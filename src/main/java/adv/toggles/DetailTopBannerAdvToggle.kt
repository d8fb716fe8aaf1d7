/*
 * Declares a boolean toggle for the detail top banner, read from remote key DETAIL_TOP_BANNER_ADV
 * in the AD_DETAIL section, with overrides disabled through NoOpToggleProvider.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forConfig

class DetailTopBannerAdvToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider
) : BooleanToggle(
    overrideToggleProvider = NoOpToggleProvider,
    remoteToggleProvider = remoteToggleProvider,
) {

    override val section = AppSection.AD_DETAIL

    override val toggleKey = forConfig(
        this,
        "DETAIL_TOP_BANNER_ADV",
    )

    /**
     * The declared default keeps the banner off.
     */
    override val defaultValue = false
}

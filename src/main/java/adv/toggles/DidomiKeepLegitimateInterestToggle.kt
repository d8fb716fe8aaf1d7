/*
 * Declares a boolean toggle under remote key DIDOMI_KEEP_LEGITIMATE_INTEREST, grouped in the
 * AD_DETAIL section. It takes its value from the remote provider only, because overrides go to
 * NoOpToggleProvider.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forConfig

class DidomiKeepLegitimateInterestToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider
) : BooleanToggle(
    overrideToggleProvider = NoOpToggleProvider,
    remoteToggleProvider = remoteToggleProvider,
) {

    override val section: AppSection = AppSection.AD_DETAIL

    override val toggleKey: ToggleKey = forConfig(
        this,
        "DIDOMI_KEEP_LEGITIMATE_INTEREST",
    )

    /**
     * The declared default is false.
     */
    override val defaultValue: Boolean = false
}

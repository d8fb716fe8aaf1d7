/*
 * Declares a boolean toggle in the ad detail section that defaults to false and has its own remote
 * key, and hands its remote and override providers to BooleanToggle.
 */
package renravel

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class ErrorMessageToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    overrideToggleProvider: NoOpToggleProvider
) : BooleanToggle(remoteToggleProvider, overrideToggleProvider) {

    /**
     * False here, unlike ImageGalleryPickerToggle.
     */
    override val defaultValue: Boolean = false

    override val toggleKey: ToggleKey = forFeature(
        this,
        "AD_IN_DISPLAY_ERROR_MESSAGE_ENABLED"
    )

    override val appSection: AppSection = AppSection.AD_DETAIL

}

/*
 * Declares a boolean toggle in the ad detail section that defaults to true and has its own remote
 * key, and hands both providers to BooleanToggle.
 */
package renravel

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class ImageGalleryPickerToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    overrideToggleProvider: NoOpToggleProvider
) : BooleanToggle(remoteToggleProvider, overrideToggleProvider) {

    /**
     * True here, unlike ErrorMessageToggle.
     */
    override val defaultValue: Boolean = true

    override val toggleKey: ToggleKey = forFeature(
            this,
            "ADIN_IMAGE_GALLERY_PICKER_ENABLED"
    )

    override val appSection: AppSection = AppSection.AD_DETAIL

}

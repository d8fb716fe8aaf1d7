/*
 * Declares a boolean toggle in the ad detail section for double tap to love. It combines the
 * remote provider with NoOpToggleProvider and falls back to false.
 */
package toggles.addetail

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class DoubleTapToLoveToggle(remoteToggleProvider: BooleanRemoteToggleProvider) :
    BooleanToggle(remoteToggleProvider, NoOpToggleProvider) {

    override fun defaultValue(): Boolean = false

    /**
     * The key is created once during construction, and toggleKey hands back this stored key each
     * time.
     */
    private val doubleTapToLoveToggle = forFeature("DETAIL_DOUBLE_TAP_TO_LOVE_4_27_0")

    // Section this toggle belongs to
    override val section = AppSection.AD_DETAIL

    override fun toggleKey(): ToggleKey = doubleTapToLoveToggle
}

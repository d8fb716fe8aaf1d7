/*
 * Declares a boolean toggle for the ad detail section. Its value is read through the remote
 * provider, with NoOpToggleProvider as the override provider and false as the default.
 */
package toggles.addetail

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class DetailMapToggle(remoteToggleProvider: BooleanRemoteToggleProvider) :
    BooleanToggle(remoteToggleProvider, NoOpToggleProvider) {

    override fun defaultValue(): Boolean = false

    /**
     * The key is built once from this fixed string, and toggleKey returns the same instance on
     * every call.
     */
    private val detailMapToggle = forFeature("DETAIL_MAP_ENABLED_4_33_0")

    // Section this toggle belongs to
    override val section = AppSection.AD_DETAIL

    override fun toggleKey(): ToggleKey = detailMapToggle
}

/*
 * Declares a boolean toggle keyed AD_DETAIL_BOX_INFO_ENABLED_TOGGLE that hands a remote provider
 * and then the no-op provider to BooleanToggle, with false as its default.
 */
package toggles.addetail

import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class AdDetailBoxInfoEnabledToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider
) : BooleanToggle(
    remoteToggleProvider,
    NoOpToggleProvider
) {
    override val key: ToggleKey = forFeature("AD_DETAIL_BOX_INFO_ENABLED_TOGGLE")

    override val defaultValue: Boolean = false
}

/*
 * Declares a boolean feature toggle for the ad detail section, keyed by the feature name
 * DELETE_AD_ENABLED_TOGGLE and backed by a remote provider and a no-op override provider.
 */
package app.providers

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class DeleteAdEnabledToggle(
    remoteProvider: BooleanRemoteToggleProvider,
    overrideProvider: NoOpToggleProvider,
) : BooleanToggle(remoteProvider, overrideProvider) {

    /**
     * Declared on by default, unlike its sibling toggles here.
     */
    override val defaultValue: Boolean = true
    override val section = AppSection.AD_DETAIL
    override val toggle: ToggleKey = forFeature("DELETE_AD_ENABLED_TOGGLE")
}

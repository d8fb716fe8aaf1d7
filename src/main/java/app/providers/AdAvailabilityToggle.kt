/*
 * Declares a boolean feature toggle for the ad detail section, keyed by the feature name
 * AD_AVAILABILITY_TOGGLE and backed by a remote provider and a no-op override provider.
 */
package app.providers

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class AdAvailabilityToggle(
    remoteProvider: BooleanRemoteToggleProvider,
    overrideProvider: NoOpToggleProvider,
) : BooleanToggle(remoteProvider, overrideProvider) {

    override val section = AppSection.AD_DETAIL
    override val toggle: ToggleKey = forFeature("AD_AVAILABILITY_TOGGLE")
    /**
     * Declared off by default, unlike DeleteAdEnabledToggle.
     */
    override val defaultValue: Boolean = false
}

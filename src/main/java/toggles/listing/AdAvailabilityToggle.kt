/*
 * Defines a boolean toggle for the ad detail section, keyed AD_AVAILABILITY_ENABLED and false by
 * default. Overrides are fixed to NoOpToggleProvider, so only the remote provider is passed in.
 */
package toggles.listing

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class AdAvailabilityToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
) : BooleanToggle(
    remoteToggleProvider = remoteToggleProvider,
    overrideToggleProvider = NoOpToggleProvider,
) {

    override val section = AppSection.AD_DETAIL

    private val adAvailabilityEnabled = forFeature(this, "AD_AVAILABILITY_ENABLED")

    override fun defaultValue() = false

    override fun key(): ToggleKey = adAvailabilityEnabled

}

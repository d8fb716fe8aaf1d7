/*
 * Defines an on/off toggle keyed "HEBE_V2_ENABLED", false by default and grouped under
 * AppSection.AD_DETAIL. Both injected providers go straight to BooleanToggle, remote provider
 * first.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

class HebeV2Toggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    overrideProvider: NoOpToggleProvider
) : BooleanToggle(remoteToggleProvider, overrideProvider) {

    override val defaultValue = false

    override val toggle = forFeature("HEBE_V2_ENABLED")

    override val section = AppSection.AD_DETAIL
}

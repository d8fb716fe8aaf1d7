/*
 * Defines an on/off toggle keyed "OPENWRAP_MULTIFORMAT", false by default and grouped under
 * AppSection.AD_DETAIL. The injected remote and no-op override providers go straight to
 * BooleanToggle, in that order.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

class OpenwrapMultiformatToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    overrideProvider: NoOpToggleProvider
) : BooleanToggle(remoteToggleProvider, overrideProvider) {

    override val defaultValue = false

    override val toggle = forFeature("OPENWRAP_MULTIFORMAT")

    override val section = AppSection.AD_DETAIL
}

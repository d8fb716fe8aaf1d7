/*
 * Defines an on/off toggle keyed "REPLACE_ADSENSE", false by default and grouped under
 * AppSection.AD_DETAIL. The injected remote and no-op providers go straight to BooleanToggle,
 * remote provider first.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

class ReplaceAdsenseToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    toggleProvider: NoOpToggleProvider
) : BooleanToggle(remoteToggleProvider, toggleProvider) {
    override val defaultValue: Boolean = false
    override val toggle = forFeature("REPLACE_ADSENSE")
    override val section = AppSection.AD_DETAIL
}

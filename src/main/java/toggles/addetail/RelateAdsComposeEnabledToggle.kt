/*
 * Declares a boolean toggle under AD_DETAIL that defaults to false, exposing its section and
 * default through getters instead of stored fields.
 */
package toggles.addetail

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class RelateAdsComposeEnabledToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider
) : BooleanToggle(
    remoteToggleProvider = remoteToggleProvider,
    overrideToggleProvider = NoOpToggleProvider,
) {
    override val section: AppSection
        get() = AppSection.AD_DETAIL
    override val defaultValue: Boolean
        get() = false
    override val key: ToggleKey = ToggleKey.forFeature(this, "RELATE_ADS_COMPOSE_ENABLED")
}

/*
 * Declares a boolean toggle under the config key PROMO_RIBBON_ENABLED, built on BooleanToggle with
 * a boolean remote provider and a no-op override provider. It defaults to false, so the ribbon
 * stays off unless a provider supplies true.
 */
package toggles.listing

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forConfig

class PromoRibbonToggle(
    booleanRemoteToggleProvider: BooleanRemoteToggleProvider,
    booleanOverrideToggleProvider: NoOpToggleProvider
) : BooleanToggle(
    remoteToggleProvider = booleanRemoteToggleProvider,
    overrideToggleProvider = booleanOverrideToggleProvider
) {

    override val key: ToggleKey = forConfig(this, "PROMO_RIBBON_ENABLED")

    init {
        AppSection.AD_DETAIL
    }

    override val defaultValue = false
}

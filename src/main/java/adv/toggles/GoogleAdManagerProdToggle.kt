/*
 * Declares a boolean toggle keyed GOOGLE_AD_MANAGER_PROD_ENV for the ad detail section, defaulting
 * to false; BooleanToggle is given only an override provider, with no remote provider.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class GoogleAdManagerProdToggle(
    overrideProvider: NoOpToggleProvider,
) : BooleanToggle(overrideProvider) {
    override val toggleKey: ToggleKey = forFeature("GOOGLE_AD_MANAGER_PROD_ENV")

    override fun defaultValue(): Boolean = false

    override val key: ToggleKey get() = toggleKey

    override val appSections = setOf(AppSection.AD_DETAIL)
}

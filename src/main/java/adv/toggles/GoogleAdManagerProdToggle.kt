package adv.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class GoogleAdManagerProdToggle(
    overrideProvider: NoOpToggleProvider,
) : BooleanToggle(overrideProvider) {
    private val toggleKey: ToggleKey = forFeature("GOOGLE_AD_MANAGER_PROD_ENV")

    /**
     * Off by default.
     */
    override fun defaultValue(): Boolean = false

    override fun getKey(): ToggleKey = toggleKey

    override val appSections = setOf(AppSection.AD_DETAIL)
}

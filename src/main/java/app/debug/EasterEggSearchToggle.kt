package app.debug

import feature.toggles.AppSection
import feature.toggles.BooleanToggle
import feature.toggles.ToggleKey
import feature.toggles.ToggleProvider
import feature.toggles.toggleKey

class EasterEggSearchToggle(
    overrideToggleProvider: ToggleProvider,
) : BooleanToggle(overrideToggleProvider) {
    private val searchToggle: ToggleKey = toggleKey(this, "EASTEREGG_SEARCH")

    init {
        // Ad detail section; the value itself is not used here.
        AppSection.AD_DETAIL
    }

    override fun getToggle(): ToggleKey = searchToggle

    /**
     * The toggle is off by default.
     */
    override fun getDefaultValue(): Boolean = false
}

/*
 * Defines a boolean feature toggle under the key "EASTEREGG_SEARCH" that defaults to false when
 * the provider sets nothing.
 */
package app.debug

import feature.toggles.AppSection
import feature.toggles.BooleanToggle
import feature.toggles.ToggleKey
import feature.toggles.NoOpToggleProvider
import feature.toggles.toggleKey

class EasterEggSearchToggle(
    overrideToggleProvider: NoOpToggleProvider,
) : BooleanToggle(overrideToggleProvider) {
    private val searchToggle: ToggleKey = toggleKey(this, "EASTEREGG_SEARCH")

    init {
        // Ad detail section; the value itself is not used here.
        AppSection.AD_DETAIL
    }

    /**
     * Each read returns the single key that was built when the toggle was constructed.
     */
    override val toggle: ToggleKey get() = searchToggle

    override val defaultValue: Boolean get() = false
}

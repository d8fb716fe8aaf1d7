/*
 * Boolean toggle for the ad detail section, keyed FASHION_SIZE_FILTER_ENABLED_TOGGLE and false by
 * default. Both its remote and its override provider come from the constructor, with the override
 * typed as NoOpToggleProvider.
 */
package toggles.listing

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class FashionSizeFilterToggle(
    booleanToggleProvider: BooleanRemoteToggleProvider,
    booleanOverrideToggleProvider: NoOpToggleProvider
) : BooleanToggle(
    remoteToggleProvider = booleanToggleProvider,
    overrideToggleProvider = booleanOverrideToggleProvider
) {

    override val section = AppSection.AD_DETAIL

    private val fashionSizeFilterEnabled: ToggleKey = forFeature(this, "FASHION_SIZE_FILTER_ENABLED_TOGGLE")

    override fun defaultValue() = false

    override fun key(): ToggleKey = fashionSizeFilterEnabled
}

/*
 * Boolean toggle for the ad detail section, keyed big_cells_with_carousel and false by default.
 * Only an override provider is handed to BooleanToggle; no remote provider is passed.
 */
package toggles.listing

import feature.toggles.AppSection
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class BigCellsWithCarouselToggle(
    overrideToggleProvider: NoOpToggleProvider,
) : BooleanToggle(
    overrideToggleProvider = overrideToggleProvider
) {

    override val section = AppSection.AD_DETAIL

    private val bigCellsWithCarousel = forFeature(this, "big_cells_with_carousel")

    override fun defaultValue() = false

    override fun key(): ToggleKey = bigCellsWithCarousel

}

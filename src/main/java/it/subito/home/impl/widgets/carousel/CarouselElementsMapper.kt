/*
 * Builds the carousel's display elements from the items carried by the carousel feature flag,
 * picking each element's image by the current night mode.
 */
package it.subito.home.impl.widgets.carousel

import feature.toggles.FeatureFlags
import app.toggle.NightModeProvider
import toggles.home.CarouselToggle

internal class CarouselElementsMapper(
    private val nightModeProvider: NightModeProvider,
    private val carouselToggle: CarouselToggle,
) : CarouselItemsSource {

    override fun transform(input: Unit): List<CarouselElement> {
        // A flag value with no items gives an empty list. Night mode is checked for each item
        // during this call.
        return FeatureFlags.getValue(carouselToggle).items.orEmpty().map {
            CarouselElement(
                // The dark image is used only in night mode and only when one is set
                imageUrl = if (nightModeProvider.isNightModeEnabled() && !it.darkImageUrl.isNullOrBlank()) it.darkImageUrl!! else it.lightImageUrl,
                description = it.description,
                deepLink = it.deepLink,
            )
        }
    }
}

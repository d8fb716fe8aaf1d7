package it.subito.home.impl.widgets.carousel

import feature.toggles.FeatureFlags
import app.toggle.NightModeProvider
import toggles.home.CarouselToggle

internal class CarouselElementsMapper(
    private val nightModeProvider: NightModeProvider,
    private val carouselToggle: CarouselToggle,
) : CarouselItemsSource {

    override fun load(input: Unit): List<CarouselElement> {
        // A missing banner list gives an empty carousel, not an error. Each banner becomes exactly
        // one element, in the same order.
        return FeatureFlags.getValue(carouselToggle).banners.orEmpty().map {
            CarouselElement(
                // The dark image is used only in night mode and only when one is set
                image = if (nightModeProvider.isNightModeEnabled() && !it.darkImage.isNullOrBlank()) it.darkImage!! else it.image,
                description = it.description,
                deepLink = it.deepLink,
            )
        }
    }
}

/*
 * A feature toggle for the home carousel, registered under TOGGLE_NAME in the AD_DETAIL section.
 * Its value is read and written with the CarouselConfig serializer, and config starts as a default
 * CarouselConfig that is disabled and has no banners.
 */
package toggles.home

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forConfig

class CarouselToggle internal constructor(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<CarouselConfig>(overrideToggleProvider, remoteToggleProvider) {

    override val config: CarouselConfig = CarouselConfig()

    override val deserializer = CarouselConfig.serializer()

    override val toggleFeature = forConfig(
        TOGGLE_NAME,
    )

    override val section = AppSection.AD_DETAIL

    override val serializer = CarouselConfig.serializer()

    private companion object {
        const val TOGGLE_NAME = "it.subito.android.home.carousel"
    }
}

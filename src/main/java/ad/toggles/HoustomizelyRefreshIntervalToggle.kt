/*
 * Defines an integer toggle under the key HOUSTOMIZELY_REFRESH_INTERVAL_IN_MINUTES. It is read
 * through an IntToggleSource and an override provider, and its default is 360, which is six hours
 * if counted in minutes.
 */
package ad.toggles

import feature.toggles.IntToggle
import feature.toggles.IntToggleSource
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

class HoustomizelyRefreshIntervalToggle(
    overrideToggleProvider: NoOpToggleProvider,
    provider: IntToggleSource,
) : IntToggle(overrideToggleProvider, provider) {

    override val toggle = forFeature("HOUSTOMIZELY_REFRESH_INTERVAL_IN_MINUTES")

    override val defaultValue: Int
        get() = 360
}

/*
 * Declares an integer toggle keyed under the ad-detail section as CRITEO_BIDDING_TIMEOUT, fed by
 * the override provider and an IntToggleSource passed to IntToggle.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.IntToggle
import feature.toggles.IntToggleSource
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class CriteoBiddingTimeoutToggle(
    overrideProvider: NoOpToggleProvider,
    remoteToggleProvider: IntToggleSource,
) : IntToggle(
    overrideToggleProvider = overrideProvider,
    remoteToggleProvider = remoteToggleProvider,
) {
    override val defaultValue: Int = 0
    private val criteoBiddingTimeoutToggle = forFeature(
        AppSection.AD_DETAIL,
        "CRITEO_BIDDING_TIMEOUT",
    )

    /**
     * The key is built once at construction, so this getter returns that same instance on every
     * call.
     */
    override val toggleKey: ToggleKey get() = criteoBiddingTimeoutToggle
}

/*
 * Declares a boolean toggle keyed ZERO_RESULTS_SEARCH_BANNER_ADV, tagged with the ad detail
 * section and defaulting to false.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

/**
 * The override source is fixed to the NoOpToggleProvider object, so callers supply only the remote
 * provider.
 */
class ZeroResultsSearchBannerToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
) : BooleanToggle(
        remoteToggleProvider = remoteToggleProvider,
        overrideToggleProvider = NoOpToggleProvider,
    ) {
    override val toggleKey: ToggleKey = forFeature("ZERO_RESULTS_SEARCH_BANNER_ADV")

    override fun defaultValue(): Boolean = false

    override val key: ToggleKey get() = toggleKey

    override val appSections: Set<AppSection?>? = setOf(AppSection.AD_DETAIL)
}

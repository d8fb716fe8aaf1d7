/*
 * Boolean toggle for ADV_TRACK_LOADING_TIME whose fallback value is false.
 */
package adv.toggles

import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

internal class AdvTrackLoadingTimeToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    overrideToggleProvider: NoOpToggleProvider,
) : BooleanToggle(remoteToggleProvider, overrideToggleProvider) {

    override val property = forFeature("ADV_TRACK_LOADING_TIME")

    override val defaultValue: Boolean = false

}

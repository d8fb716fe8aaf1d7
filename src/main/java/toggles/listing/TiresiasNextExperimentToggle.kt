package toggles.listing

import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

/**
 * The experiment that sends the search suggestions to the next Tiresias path; off by default.
 */
class TiresiasNextExperimentToggle(
    booleanToggleProvider: BooleanRemoteToggleProvider,
    booleanOverrideToggleProvider: NoOpToggleProvider
) : BooleanToggle(
    remoteToggleProvider = booleanToggleProvider,
    overrideToggleProvider = booleanOverrideToggleProvider
) {

    override val key: ToggleKey = forFeature(this, "TIRESIAS_NEXT_EXPERIMENT")

    override val defaultValue: Boolean = false
}

/*
 * Declares a boolean toggle whose key comes from an experiment configuration. It reads the remote
 * provider, passes NoOpToggleProvider as the second provider, and defaults to false.
 */
package transactions.toggles

import app.provider2.ExperimentBase
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forExperiment
import feature.toggles.fromExperimentConfig

class ExperimentBooleanToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    experimentConfig: ExperimentBase
) : BooleanToggle(remoteToggleProvider, NoOpToggleProvider) {

    override val key: ToggleKey = forExperiment(fromExperimentConfig(experimentConfig))

    override val defaultValue: Boolean = false
}

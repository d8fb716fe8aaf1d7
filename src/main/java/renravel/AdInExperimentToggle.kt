/*
 * A boolean toggle, false by default, whose key comes from the FashionBrandAbExperiment config
 * through FeatureFlags.experimentOf instead of a fixed tag. BooleanToggle receives the remote
 * provider first and the override provider second, the reverse of the GenericToggle subclasses.
 */
package renravel

import app.provider2.FashionBrandAbExperiment
import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.FeatureFlags
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.fromExperimentConfig

class AdInExperimentToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: BooleanRemoteToggleProvider,
    experimentConfig: FashionBrandAbExperiment
) : BooleanToggle(
    remoteToggleProvider,
    overrideToggleProvider
) {
    override val default: Boolean = false

    override val key: ToggleKey = fromExperimentConfig(
        AppSection.AD_DETAIL,
        FeatureFlags.experimentOf(experimentConfig)
    )
}

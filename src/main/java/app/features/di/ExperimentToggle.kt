/*
 * Declares a boolean toggle in the ad detail section that defaults to false. Its key comes from
 * the given experiment config instead of a fixed name. It passes the remote provider and
 * NoOpToggleProvider to the base class.
 */
package app.features.di

import app.provider2.ExperimentBase
import feature.toggles.toExperimentConfig
import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.FeatureFlags
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.fromExperimentConfig

class ExperimentToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    experimentConfig: ExperimentBase
) : BooleanToggle(remoteToggleProvider, NoOpToggleProvider) {
    override val defaultValue: Boolean
        get() = false
    override val section: AppSection = AppSection.AD_DETAIL
    /**
     * Properties initialize in declaration order, so section is already set when this is passed
     * here.
     */
    override val toggle: ToggleKey = fromExperimentConfig(this, toExperimentConfig(experimentConfig))
    override val key: ToggleKey get() = toggle
}

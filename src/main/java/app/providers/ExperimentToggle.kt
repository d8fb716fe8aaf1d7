/*
 * Declares a boolean ad detail toggle whose key comes from an injected experiment config instead
 * of a fixed feature name.
 */
package app.providers

import app.provider2.AccountActivationSideEffect
import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.fromExperimentConfig
import feature.toggles.toExperimentConfig

class ExperimentToggle(
    toggleProvider: NoOpToggleProvider,
    remoteToggleProvider: BooleanRemoteToggleProvider,
    experimentConfig: AccountActivationSideEffect,
) : BooleanToggle(remoteToggleProvider, toggleProvider) {

    /**
     * The key is derived once at construction by converting the config and building a key from it.
     */
    override val toggle: ToggleKey = fromExperimentConfig(experimentConfig.toExperimentConfig())

    override val section = AppSection.AD_DETAIL

    override val defaultValue: Boolean = false

}

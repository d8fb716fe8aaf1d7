/*
 * Boolean feature toggle for the ad-detail section, off by default. Remote and override providers
 * go to BooleanToggle, while the toggle key comes from the experiment configuration.
 */
package toggles.listing

import app.provider2.ExperimentConfig
import app.provider2.ExperimentConfig2
import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.fromExperimentConfig
import feature.toggles.resolveExperimentConfig

class AdDetailToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: BooleanRemoteToggleProvider,
    experimentConfig: ExperimentConfig2
) : BooleanToggle(remoteToggleProvider, overrideToggleProvider) {
    override val section = AppSection.AD_DETAIL

    override fun defaultValue() = false

    /**
     * Resolved once during construction, so key() returns this same value on every call.
     */
    private val toggleProvider = fromExperimentConfig(resolveExperimentConfig<ExperimentConfig>(experimentConfig))

    override fun key(): ToggleKey = toggleProvider
}

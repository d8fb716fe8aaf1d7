/*
 * Declares a boolean toggle in the ad detail section whose key comes from an injected experiment
 * rather than a fixed string. The experiment is converted with toExperimentConfig and then turned
 * into a key by fromExperimentConfig. Both providers are injected, and the default is false.
 */
package toggles.addetail

import app.provider2.MakeProOfferFlowExperiment
import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.fromExperimentConfig
import feature.toggles.toExperimentConfig

class ExperimentConfigToggle(
    toggleProvider: NoOpToggleProvider,
    remoteToggleProvider: BooleanRemoteToggleProvider,
    experimentConfig: MakeProOfferFlowExperiment,
) : BooleanToggle(
    remoteToggleProvider = remoteToggleProvider,
    overrideToggleProvider = toggleProvider,
) {
    override fun defaultValue(): Boolean = false

    /**
     * The key is computed once during construction and reused by every toggleKey call.
     */
    private val experimentToggle = fromExperimentConfig(
        toExperimentConfig(experimentConfig),
    )

    // Section this toggle belongs to
    override val section = AppSection.AD_DETAIL

    override fun toggleKey(): ToggleKey = experimentToggle
}

/*
 * Declares an experiment toggle whose value is an ExperimentConfig; the hard-coded config also
 * serves as defaultValue, and the toggle key is created by forFeature from this instance and a
 * constant name. ExperimentBase provides the serializers.
 */
package app.provider2

import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.Target
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class FashionBrandAbExperiment(
    overrideToggleProvider: NoOpToggleProvider,
    toggleProvider: RemoteToggleProvider,
) : ExperimentBase(
    overrideToggleProvider = overrideToggleProvider,
    toggleProvider = toggleProvider,
) {
    /**
     * No variable name is set, and only Target.LOGGED is targeted, unlike the variant-based
     * experiments.
     */
    override val config = ExperimentConfig(
        featureKey = "it.subito.adin.renbeto.fashionbrand",
        experimentName = "it-subito-adin-fashion-brand-ab-experiment",
        variableName = null,
        target = Target.LOGGED,
    )

    override val toggle = forFeature(this, "ADIN_FASHION_BRAND_AB_EXPERIMENT_CONFIG")

    override val toggleKey: ToggleKey
        get() = toggle

    override val defaultValue: ExperimentConfig
        get() = config
}

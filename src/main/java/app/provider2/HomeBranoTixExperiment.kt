/*
 * Configures one experiment toggle: a constant ExperimentConfig that the defaultValue getter
 * returns and a forFeature key that toggleKey returns. The serialization of the config and the
 * provider wiring come from ExperimentBase.
 */
package app.provider2

import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.Target
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class HomeBranoTixExperiment(
    overrideToggleProvider: NoOpToggleProvider,
    toggleProvider: RemoteToggleProvider,
) : ExperimentBase(
    overrideToggleProvider = overrideToggleProvider,
    toggleProvider = toggleProvider,
) {
    /**
     * The featureKey and experimentName are independent strings; this config reads "variant" for
     * Target.ALL.
     */
    override val config = ExperimentConfig(
        featureKey   = "it.subito.android.home.items-config",
        experimentName = "subito-android-adv-home-top-retail-media",
        variableName = "variant",
        target       = Target.ALL,
    )

    override val toggle = forFeature(this, "ADV_HOME_EXPERIMENT_CONFIG")

    override val toggleKey: ToggleKey
        get() = toggle

    override val defaultValue: ExperimentConfig
        get() = config
}

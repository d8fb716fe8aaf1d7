package experiments

import app.provider2.ExperimentBase
import app.provider2.ExperimentConfig
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.Target
import feature.toggles.forFeature

/**
 * The experiment of the OpenWrap interstitial on the listing, which `OwInterstitialToggle` reads its key from;
 * built like the other ad experiments (`CriteoBiddingExperiment`): its config is the default value (ExperimentBase's chain).
 */
class OwInterstitialExperiment(
    overrideToggleProvider: NoOpToggleProvider,
    toggleProvider: RemoteToggleProvider,
) : ExperimentBase(
    overrideToggleProvider = overrideToggleProvider,
    toggleProvider = toggleProvider,
) {
    override val config = ExperimentConfig(
        featureKey = "adv.ow-interstitial",
        experimentName = "adv-ow-interstitial",
        variableName = "config",
        target = Target.ALL,
    )

    override val toggle = forFeature(this, "ADV_OW_INTERSTITIAL_EXPERIMENT_CONFIG")
}

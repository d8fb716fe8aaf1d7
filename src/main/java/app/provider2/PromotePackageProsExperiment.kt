/*
 * Declares the remote experiment that promotes packages to pro users, as an ExperimentBase whose
 * default value is its own config and whose key is made by forFeature.
 */
package app.provider2

import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.Target
import feature.toggles.ToggleKey
import feature.toggles.forFeature

/** The experiment that offers packages to pro users too (GetTalviTecUiUseCaseImpl reads it only for them). */
class PromotePackageProsExperiment(
    overrideToggleProvider: NoOpToggleProvider,
    toggleProvider: RemoteToggleProvider,
) : ExperimentBase(
    overrideToggleProvider = overrideToggleProvider,
    toggleProvider = toggleProvider,
) {
    /**
     * Targets logged-in users only and reads the variable "enabled".
     */
    override val config = ExperimentConfig(
        featureKey = "it.subito.android.promote.packages.pros",
        experimentName = "subito-android-promote-packages-pros",
        variableName = "enabled",
        target = Target.LOGGED,
    )

    override val toggle = forFeature(
        this,
        "PROMOTE_PACKAGES_PROS_EXPERIMENT_CONFIG",
    )

    override val toggleKey: ToggleKey
        get() = toggle

    /**
     * Returns config itself, so the default and the declared experiment are the same object.
     */
    override val defaultValue: ExperimentConfig
        get() = config
}

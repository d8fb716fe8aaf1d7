/*
 * Defines one experiment toggle on ExperimentBase: its ExperimentConfig is built once and returned
 * as defaultValue, and toggleKey returns the key forFeature creates from this instance and a
 * constant name.
 */
package app.provider2

import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.Target
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class PromoteFakePackageGroupExperiment(
    overrideToggleProvider: NoOpToggleProvider,
    toggleProvider: RemoteToggleProvider,
) : ExperimentBase(
    overrideToggleProvider = overrideToggleProvider,
    toggleProvider = toggleProvider,
) {
    /**
     * Uses the variable "configuration" with Target.LOGGED; only featureKey, experimentName and
     * the toggle constant set it apart from the extra-group experiment.
     */
    override val config = ExperimentConfig(
        featureKey = "it.subito.android.promote.fake.package",
        experimentName = "subito-android-promote-fake-vo-package",
        variableName = "configuration",
        target = Target.LOGGED,
    )

    override val toggle = forFeature(
        this,
        "PROMOTE_FAKE_PACKAGE_GROUP_EXPERIMENT_CONFIG",
    )

    override val toggleKey: ToggleKey
        get() = toggle

    override val defaultValue: ExperimentConfig
        get() = config
}

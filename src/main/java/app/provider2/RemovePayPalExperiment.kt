/*
 * Declares the remote experiment that removes PayPal, as an ExperimentBase whose toggle key comes
 * from forFeature and whose default value is its own config.
 */
package app.provider2

import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.Target
import feature.toggles.ToggleKey
import feature.toggles.forFeature

/** The experiment that removes PayPal from an ad's payment options (the safe payments' removal toggle reads it). */
class RemovePayPalExperiment(
    overrideToggleProvider: NoOpToggleProvider,
    toggleProvider: RemoteToggleProvider,
) : ExperimentBase(
    overrideToggleProvider = overrideToggleProvider,
    toggleProvider = toggleProvider,
) {
    /**
     * Unlike the pros experiment, it targets all users, logged in or not, and reads the variable
     * "variant".
     */
    override val config = ExperimentConfig(
        featureKey = "it.subito.transactions.removepaypal",
        experimentName = "it-subito-android-transactions-removepaypal",
        variableName = "variant",
        target = Target.ALL,
    )

    override val toggle = forFeature(this, "REMOVE_PAYPAL_EXPERIMENT_CONFIG")

    override val toggleKey: ToggleKey
        get() = toggle

    /**
     * Returns config itself.
     */
    override val defaultValue: ExperimentConfig
        get() = config
}

/*
 * Serializable experiment description with snake_case serial names; experiment and variable names
 * are optional, and target defaults to ALL.
 */
package app.provider2

import feature.toggles.Target
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.experiments.ExperimentConfig")
data class ExperimentConfig(
    @SerialName("feature_key") val featureKey: String,
    @SerialName("experiment_name") val experimentName: String? = null,
    @SerialName("variable_name") val variableName: String? = null,
    val target: Target = Target.ALL,
)

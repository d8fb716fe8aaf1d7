/*
 * Outcomes of evaluating a toggle; only the two enabled cases carry the user id to evaluate with,
 * and the experiment case also carries a Variation.
 */
package experiments

import com.optimizely.ab.config.Variation

sealed class ToggleResult {
    data class ExperimentFeatureEnabled(
        val variation: Variation,
        val userId: String
    ) : ToggleResult()

    object ExperimentDisabled : ToggleResult()

    data class FeatureEnabled(
        val userId: String
    ) : ToggleResult()

    object FeatureDisabled : ToggleResult()

    object ExperimentUnsupported : ToggleResult()

    object FeatureUnsupported : ToggleResult()
}

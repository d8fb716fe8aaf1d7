/*
 * Resolves a feature toggle through the Optimizely SDK. It first picks a user id according to the
 * key's target. It then checks, in order, the client's validity, the presence of that id, and
 * whether the key names an experiment. Keys without an experiment name are answered by the feature
 * flag alone. Other keys activate the experiment and fall back to the feature flag when no
 * variation comes back.
 */
package experiments

import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType
import feature.toggles.Target
import com.optimizely.ab.android.sdk.OptimizelyManager

class OptimizelyExperimentUseCase(
    private val optimizelyManager: OptimizelyManager,
    private val pulseEnvironment: PulseEnvironment
) : ExperimentUseCase{
    override fun transform(input: ExperimentUseCase.Input): ToggleResult = optimizelyManager.optimizely.run {
        val key = input.key
        // ALL uses the environment id. LOGGED takes the last segment of the exploded user id, and
        // a malformed id becomes null. A null id is reported below as ExperimentUnsupported.
        val userId = when (key.target) {
            Target.ALL -> pulseEnvironment.environmentIdLiveData.value
            Target.LOGGED -> pulseEnvironment.userIdLiveData.value?.let {
                try {
                    SchemaObjectWithoutType.explodeSdrnId(it).lastOrNull()
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }
        val experimentName = key.experimentName
        val attributes = input.attributes
        when {
            // Order matters: an invalid client wins over a missing user id.
            !isValid -> ToggleResult.FeatureUnsupported
            userId == null -> ToggleResult.ExperimentUnsupported
            experimentName.isNullOrEmpty() -> when {
                isFeatureEnabled(key.featureKey, userId, attributes) -> ToggleResult.FeatureEnabled(userId)
                else -> ToggleResult.FeatureDisabled
            }

            else -> {
                // A returned variation decides the result by its featureEnabled flag.
                val variation = activate(experimentName, userId, attributes)
                variation?.run {
                    if (featureEnabled) {
                        ToggleResult.ExperimentFeatureEnabled(this, userId)
                    } else {
                        ToggleResult.ExperimentDisabled
                    }
                } ?: when {
                    isFeatureEnabled(key.featureKey, userId, attributes) -> ToggleResult.FeatureEnabled(userId)
                    else -> ToggleResult.FeatureDisabled
                }
            }
        }
    }
}

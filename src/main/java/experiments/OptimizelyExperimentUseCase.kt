package experiments

import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType
import feature.toggles.Target
import j2.f

class OptimizelyExperimentUseCase(
    private val optimizelyManager: f,
    private val pulseEnvironment: PulseEnvironment
) : ExperimentUseCase{
    override fun transform(input: ExperimentUseCase.Input): ToggleResult = optimizelyManager.j().run {
        val key = input.key
        // ALL uses the environment id. LOGGED uses the last part of the exploded user id, or null
        // when there is no user id or it fails to parse.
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
        // First match wins. An unsupported client beats a missing user id, and both beat any
        // experiment or feature check.
        when {
            !i() -> ToggleResult.FeatureUnsupported
            userId == null -> ToggleResult.ExperimentUnsupported
            experimentName.isNullOrEmpty() -> when {
                h(key.featureKey, userId, attributes) -> ToggleResult.FeatureEnabled(userId)
                else -> ToggleResult.FeatureDisabled
            }

            else -> {
                val variation = a(experimentName, userId, attributes)
                variation?.run {
                    if (featureEnabled) {
                        ToggleResult.ExperimentFeatureEnabled(this, userId)
                    } else {
                        ToggleResult.ExperimentDisabled
                    }
                } ?: when {
                    h(key.featureKey, userId, attributes) -> ToggleResult.FeatureEnabled(userId)
                    else -> ToggleResult.FeatureDisabled
                }
            }
        }
    }
}

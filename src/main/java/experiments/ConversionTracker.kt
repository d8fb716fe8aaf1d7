package experiments

import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType
import com.optimizely.ab.android.sdk.OptimizelyManager
import feature.toggles.HoustonTracker

class ConversionTracker(
    private val optimizelyManager: OptimizelyManager,
    private val pulseEnvironment: PulseEnvironment
) : HoustonTracker {

    /**
     * Passes the key and attributes through unchanged, with no filtering here. The conversion is
     * tracked for each id that OptimizelyExperimentUseCase buckets users with: the environment id
     * and, when logged in, the last part of the exploded user id.
     */
    override fun trackConversion(conversionKey: String, attributes: Map<String, Any>) {
        val userId = pulseEnvironment.userIdLiveData.value?.let {
            try {
                SchemaObjectWithoutType.explodeSdrnId(it).lastOrNull()
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        listOfNotNull(pulseEnvironment.environmentIdLiveData.value, userId).distinct().forEach {
            optimizelyManager.optimizely.track(
                conversionKey,
                it,
                attributes
            )
        }
    }
}

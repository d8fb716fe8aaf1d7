package experiments

import dagger.internal.Factory
import app.util2.Supplier
import j2.f
import kotlinx.serialization.json.Json

class HoustomizelyModuleFactory(
    private val jsonProvider: Supplier<*>,
    private val optimizelyManagerProvider: Supplier<*>,
    private val useCaseProvider: Supplier<*>
) : Factory {

    /**
     * Builds a new provider on each call. A cast throws ClassCastException if a supplier returns
     * another type.
     */
    override fun get(): Any {
        return HoustomizelyValueProvider(
            jsonProvider.get() as Json,
            optimizelyManagerProvider.get() as f,
            useCaseProvider.get() as ExperimentUseCase
        )
    }
}

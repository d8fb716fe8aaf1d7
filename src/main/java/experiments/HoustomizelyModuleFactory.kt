/*
 * Dagger factory that builds a new HoustomizelyValueProvider on each get call from three untyped
 * suppliers; each supplied value is cast, so a wrong type fails with ClassCastException at get.
 */
package experiments

import dagger.internal.Factory
import app.util2.Supplier
import com.optimizely.ab.android.sdk.OptimizelyManager
import kotlinx.serialization.json.Json

class HoustomizelyModuleFactory(
    private val jsonProvider: Supplier<*>,
    private val optimizelyManagerProvider: Supplier<*>,
    private val useCaseProvider: Supplier<*>
) : Factory<Any> {

    override fun get(): Any {
        return HoustomizelyValueProvider(
            jsonProvider.get() as Json,
            optimizelyManagerProvider.get() as OptimizelyManager,
            useCaseProvider.get() as ExperimentUseCase
        )
    }
}

/*
 * Provider whose get builds one of two unrelated objects depending on kind. Kind 0 assembles a
 * Pulse analytics environment from a context, an HTTP interceptor and a deploy stage string. Kind
 * 1 builds an AdInCreationRepositoryImpl from an API, a session repository and a category data
 * source. The same three fields carry the inputs for both kinds, and each is cast to the type that
 * kind expects.
 */
package providers7

import android.content.Context
import app.preconditions.Preconditions2
import app.address.Provider2
import app.address.Provider3
import app.injection.ContextProvider
import app.injection.FalseSupplier
import app.logging.Logs
import app.region.ServiceProvider
import app.search.state.SessionRepository
import app.util2.Supplier
import category.data.CategoryDataSource
import category.data.CategoryProvider
import com.oblera.pulse.tracker.environment.PulseEnvironment
import it.subito.adin.impl.networking.adcreateedit.AdInCreationApi
import it.subito.adin.impl.networking.adcreateedit.AdInCreationRepositoryImpl
import okhttp3.Interceptor

class PulseEnvironmentFactory : Provider2<Any?> {
    val kind: Int
    private val contextProvider: Provider3<*>?
    private val interceptorProvider: Supplier<*>?
    private val deployStageProvider: Provider2<*>?

    constructor(
        contextProvider: Provider3<*>?, interceptorProvider: Supplier<*>?,
        categoryProvider: CategoryProvider?
    ) {
        kind = 1
        this.contextProvider = contextProvider
        this.interceptorProvider = interceptorProvider
        deployStageProvider = categoryProvider
    }

    /**
     * The FalseSupplier argument is ignored, and deployStageProvider must yield a String, such as
     * the "pro" or "pre" produced by an EnvironmentFactory of kind 0.
     */
    constructor(
        contextProvider: ContextProvider?, interceptorProvider: ServiceProvider?,
        deployStageProvider: EnvironmentFactory?, n: FalseSupplier?
    ) {
        kind = 0
        this.contextProvider = contextProvider
        this.interceptorProvider = interceptorProvider
        this.deployStageProvider = deployStageProvider
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        val obj: Any
        when (kind) {
            0 -> {
                val context: Context =
                    (contextProvider as ContextProvider).get() as Context
                val interceptor: Interceptor =
                    (interceptorProvider as ServiceProvider).get() as Interceptor
                val obj2: String =
                    (deployStageProvider as EnvironmentFactory).get() as String
                // With logEnabled fixed at false, HTTP logging is off and the dispatch interval
                // option is 120000 instead of 0.
                val logEnabled: Boolean = false
                // Logs the process name at error level every time an environment is built.
                Logs.Forest
                    .e("Process name: " + context.applicationInfo.processName)
                val environment: PulseEnvironment =
                    PulseEnvironment.Builder(context, "acme")
                        .configurationUrl("https://config.mpianalytics.com/mpi_default/config/")
                        .setConfigurationOption("enable_http_logging", logEnabled)
                        .setConfigurationOption(
                            "interval_between_dispatches",
                            if (logEnabled) 0L else 120000L
                        )
                        .addInterceptor(interceptor)
                        .deployStage(obj2)
                        .build()
                // Kind 0 returns here directly, skipping the shared return at the end of get.
                Preconditions2.checkNotNull(environment)
                return environment
            }
            else -> {
                // For kind 1, the fields named for context, interceptor and deploy stage hold the
                // API, session and category providers instead, and the first two are unwrapped
                // with a non-null assertion.
                val adInCreationApi: AdInCreationApi =
                    contextProvider!!.get() as AdInCreationApi
                val longValue: SessionRepository =
                    interceptorProvider!!.get() as SessionRepository
                val obj3: CategoryDataSource =
                    (deployStageProvider as CategoryProvider).get() as CategoryDataSource
                obj = AdInCreationRepositoryImpl(adInCreationApi, longValue, obj3)
            }
        }
        return obj
    }
}

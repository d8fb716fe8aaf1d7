/*
 * Supplies a SettingsApi, a SurveyLifecycleObserverFactory or an SPTKnockerEventTracker depending
 * on kind, casting its two untyped dependencies to whatever that branch needs. A fresh object is
 * built on each get call.
 */
package providers8

import app.preconditions.Preconditions2
import app.address.Provider2
import app.home.advbottom.AdvBottomProvider
import app.util2.Supplier
import com.oblera.knocker.android.SPTKnockerEventTracker
import com.oblera.pulse.tracker.environment.PulseEnvironment
import transactions.error.ModuleDependencies
import errors2.Environment2
import errors2.ServiceFactory
import it.subito.survey.api.SurveyProvider2
import it.subito.survey.impl.medallia.SurveyLifecycleObserverFactory
import it.subito.thread.api.DispatcherProvider
import network.ApiConfigProvider
import okhttp3.Authenticator
import trust.network.SettingsApi

/**
 * Provides the value selected by [kind] from its dependencies.
 */
public class ServiceProvider(
    private val dependencyProvider: Any,
    private val environmentProvider: Supplier<*>,
    public val kind: Int
) : Provider2<Any?> {

    /**
     * Fixes kind to 1 and swaps the argument order into the primary constructor, so this form
     * always yields the survey observer factory.
     */
    public constructor(
        environmentProvider: Supplier<*>,
        dependencyProvider: AdvBottomProvider,
    ) : this(dependencyProvider, environmentProvider, 1)

    /**
     * Kinds 0 and 1 are matched exactly. Every other value builds the knocker event tracker.
     */
    public override fun get(): Any = when (kind) {
        0 -> provideRetrofitService(
            retrofitServiceFactory = (dependencyProvider as ApiConfigProvider).get() as ServiceFactory,
            environment = environmentProvider.get() as Environment2,
        )
        1 -> SurveyLifecycleObserverFactory(
            environmentProvider.get() as SurveyProvider2,
            (dependencyProvider as AdvBottomProvider).get() as DispatcherProvider,
        )
        else -> {
            // This branch needs environmentProvider to supply a PulseEnvironment rather than an
            // Environment2.
            val pulseEnvironment = environmentProvider.get() as PulseEnvironment
            dependencyProvider as ModuleDependencies
            SPTKnockerEventTracker(pulseEnvironment)
        }
    }

    public companion object {
        /**
         * Uses publicBaseUrl and Authenticator.NONE, so unlike the authenticated services this one
         * has no authenticator that answers auth challenges.
         */
        @JvmStatic
        public fun provideRetrofitService(
            retrofitServiceFactory: ServiceFactory,
            environment: Environment2,
        ): SettingsApi = retrofitServiceFactory.createService(
            SettingsApi::class.java,
            environment.publicBaseUrl(),
            Authenticator.NONE,
        ).also { Preconditions2.checkNotNull(it) }
    }
}

/*
 * Builds an API service through a ServiceFactory and picks the service by which constructor was
 * used: the three-argument one yields TrustApi, the four-argument one yields ThresholdService.
 * Both paths read the factory, environment and authenticator from their suppliers on each get
 * call. Both create a new service against the environment's baseUrl and pass it to
 * Preconditions2.checkNotNull before returning it.
 */
package providers8

import app.preconditions.Preconditions2
import app.address.Provider2
import app.address.Provider3
import app.util2.Supplier
import transactions.error.ModuleDependencies
import errors2.Environment2
import errors2.ServiceFactory
import it.subito.adin.impl.threshold.ThresholdService
import network.ApiConfigProvider
import okhttp3.Authenticator
import trust.network.TrustApi

/**
 * Provides an authenticated API service; [kind] selects which one.
 */
public class AuthenticatedServiceProvider : Provider2<Any?> {
    /**
     * Set only by the constructors, to 0 for the first and 1 for the second. get treats any
     * non-zero value like 1.
     */
    public val kind: Int
    private val retrofitFactoryProvider: ApiConfigProvider
    private val environmentProvider: Supplier<*>
    private val authenticatorProvider: Supplier<*>

    public constructor(
        retrofitFactoryProvider: ApiConfigProvider,
        environmentProvider: Supplier<*>,
        authenticatorProvider: Provider3<*>,
    ) {
        kind = 0
        this.retrofitFactoryProvider = retrofitFactoryProvider
        this.environmentProvider = environmentProvider
        // Stored as a Supplier, but get casts it back to Provider3 for kind 0, so this parameter's
        // Provider3 type has to match that cast.
        this.authenticatorProvider = authenticatorProvider
    }

    public constructor(
        moduleDependencies: ModuleDependencies,
        retrofitFactoryProvider: ApiConfigProvider,
        environmentProvider: Supplier<*>,
        authenticatorProvider: Supplier<*>,
    ) {
        kind = 1
        this.retrofitFactoryProvider = retrofitFactoryProvider
        this.environmentProvider = environmentProvider
        this.authenticatorProvider = authenticatorProvider
    }

    public override fun get(): Any = when (kind) {
        // Delegates to the companion function, so the same TrustApi creation can also be reached
        // statically without an instance.
        0 -> provideAuthenticatedRetrofitService(
            retrofitServiceFactory = retrofitFactoryProvider.get() as ServiceFactory,
            environment = environmentProvider.get() as Environment2,
            authenticator = (authenticatorProvider as Provider3<*>).get() as Authenticator,
        )
        else -> (retrofitFactoryProvider.get() as ServiceFactory).createService(
            ThresholdService::class.java,
            (environmentProvider.get() as Environment2).baseUrl(),
            authenticatorProvider.get() as Authenticator,
        ).also { Preconditions2.checkNotNull(it) }
    }

    public companion object {
        @JvmStatic
        public fun provideAuthenticatedRetrofitService(
            retrofitServiceFactory: ServiceFactory,
            environment: Environment2,
            authenticator: Authenticator,
        ): TrustApi = retrofitServiceFactory.createService(
            TrustApi::class.java,
            environment.baseUrl(),
            authenticator,
        ).also { Preconditions2.checkNotNull(it) }
    }
}

/*
 * Builds the audience extension network service anew on each get call, from a service factory, an
 * authenticator and a base URL.
 */
package app.tracking.audience

import app.preconditions.Preconditions2
import app.address.Provider2
import app.util2.Supplier
import transactions.error.ServiceModule
import errors2.Environment2
import errors2.ServiceFactory
import it.subito.adv.impl.tracking.audienceextension.AudienceExtensionService
import okhttp3.Authenticator

internal class AudienceExtensionServiceProvider(
    module: ServiceModule,
    private val retrofitServiceFactory: dagger.internal.Provider<*>,
    private val environment: Supplier<Environment2>,
    private val authenticator: Supplier<Authenticator>,
) : Provider2<AudienceExtensionService> {

    override fun get(): AudienceExtensionService {
        // The provider's result is cast to ServiceFactory, so any other type throws
        // ClassCastException.
        val serviceFactory = retrofitServiceFactory.get() as ServiceFactory
        val environment = environment.get()
        val authenticator = authenticator.get()
        // The base URL comes from the stub.server.url system property when it is set, and from
        // AUDIENCE_GOAL otherwise.
        val service = serviceFactory.createService<AudienceExtensionService>(
            AudienceExtensionService::class.java,
            System.getProperty("stub.server.url", AUDIENCE_GOAL),
            authenticator,
        )
        Preconditions2.checkNotNull(service)
        return service
    }

    private companion object {
        const val AUDIENCE_GOAL = "https://ad.doubleclick.net/"
    }
}

/*
 * A Dagger factory builds one network service per instance, with type choosing
 * SurveyTransactionService for 0, ProximityApi for 1 and DeleteReasonsApi for any other value.
 * Each get() call pulls a factory, environment and authenticator from the providers, builds the
 * service against the environment's base URL and null-checks it before returning. Branch 1 goes
 * through the static createService, which can also be called with dependencies that are already
 * resolved.
 */
package providers6

import app.transactions.dto.ProximityApi
import errors2.Environment2
import errors2.ServiceFactory
import syvonex.delete.network.DeleteReasonsApi
import network.ApiConfigProvider
import it.subito.survey.impl.transactions.SurveyTransactionService
import okhttp3.Authenticator

// The type passed in decides which service get() creates.
class ApiServiceProvider(
    private val retrofitFactoryProvider: ApiConfigProvider,
    private val environmentProvider: javax.inject.Provider<*>,
    private val authenticatorProvider: javax.inject.Provider<*>,
    val type: Int
) : dagger.internal.Factory<Any> {

    /**
     * Nothing is cached, so the providers are queried and a new service is requested on every
     * call. The retrofitFactoryProvider result is cast to ServiceFactory, and any mismatch in what
     * the providers return throws ClassCastException.
     */
    override fun get(): Any {
        return when (type) {
            0 -> {
                val factory = retrofitFactoryProvider.get() as ServiceFactory
                val environment = environmentProvider.get() as Environment2
                val authenticator = authenticatorProvider.get() as Authenticator
                val service = factory.createService(
                    SurveyTransactionService::class.java,
                    environment.baseUrl(),
                    authenticator
                )
                // Dagger's check throws NullPointerException if the factory returned null, instead
                // of handing null to the injection site.
                dagger.internal.Preconditions.checkNotNullFromProvides(service)
                service
            }

            1 -> {
                val factory = retrofitFactoryProvider.get() as ServiceFactory
                val environment = environmentProvider.get() as Environment2
                val authenticator = authenticatorProvider.get() as Authenticator
                createService(factory, environment, authenticator)
            }

            else -> {
                val factory = retrofitFactoryProvider.get() as ServiceFactory
                val environment = environmentProvider.get() as Environment2
                val authenticator = authenticatorProvider.get() as Authenticator
                val service = factory.createService(
                    DeleteReasonsApi::class.java,
                    environment.baseUrl(),
                    authenticator
                )
                dagger.internal.Preconditions.checkNotNullFromProvides(service)
                service
            }
        }
    }

    companion object {
        @JvmStatic
        fun createService(
            retrofitServiceFactory: ServiceFactory,
            environment: Environment2,
            authenticator: Authenticator
        ): ProximityApi {
            val service = retrofitServiceFactory.createService(
                ProximityApi::class.java,
                environment.baseUrl(),
                authenticator
            )
            dagger.internal.Preconditions.checkNotNullFromProvides(service)
            return service
        }
    }
}

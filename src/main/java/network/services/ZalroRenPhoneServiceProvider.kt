/*
 * A Dagger factory for PhoneNumberService: get() resolves the service factory, environment and
 * authenticator from their providers and hands them to createPhoneService. That method asks the
 * factory for a PhoneNumberService client and passes it through Preconditions.d before returning
 * it.
 */
package network.services

import errors2.Environment2 as Environment
import errors2.ServiceFactory
import it.subito.zalroren.impl.phone.PhoneNumberService
import network.ApiConfigProvider
import okhttp3.Authenticator

class ZalroRenPhoneServiceProvider(
    private val retrofitServiceFactoryProvider: ApiConfigProvider,
    private val environmentProvider: javax.inject.Provider<Environment>,
    private val authenticatorProvider: javax.inject.Provider<Authenticator>
) : dagger.internal.Factory<Any> {
    /**
     * The factory provider's result is cast to ServiceFactory, which throws ClassCastException for
     * any other type.
     */
    override fun get(): Any = createPhoneService(
        retrofitServiceFactoryProvider.get() as ServiceFactory,
        environmentProvider.get(),
        authenticatorProvider.get()
    )

    companion object {
        // @JvmStatic makes createPhoneService a static method on the class for Java callers, so it
        // can build the service from values already resolved, without a factory instance.
        @JvmStatic
        fun createPhoneService(
            retrofitServiceFactory: ServiceFactory,
            environment: Environment,
            authenticator: Authenticator
        ): PhoneNumberService = dagger.internal.Preconditions
            .d(
                retrofitServiceFactory.createService(
                    PhoneNumberService::class.java,
                    environment,
                    authenticator
                )
            )
    }
}

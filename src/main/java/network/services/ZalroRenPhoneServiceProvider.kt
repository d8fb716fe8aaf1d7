package network.services

import errors2.Environment2 as Environment
import errors2.ServiceFactory
import it.subito.zalroren.impl.phone.PhoneNumberService
import network.ApiConfigProvider
import okhttp3.Authenticator

class ZalroRenPhoneServiceProvider(
    private val retrofitServiceFactoryProvider: ApiConfigProvider,
    private val environmentProvider: Uj.a_2<Environment>,
    private val authenticatorProvider: Uj.a_2<Authenticator>
) : B2.d<Any> {
    /**
     * The providers are read again on every get(). The cast throws ClassCastException for a
     * non-ServiceFactory value.
     */
    override fun get(): Any = createPhoneService(
        retrofitServiceFactoryProvider.get() as ServiceFactory,
        environmentProvider.get(),
        authenticatorProvider.get()
    )

    companion object {
        // Java callers can call this on the class itself, without going through Companion.
        @JvmStatic
        fun createPhoneService(
            retrofitServiceFactory: ServiceFactory,
            environment: Environment,
            authenticator: Authenticator
        ): PhoneNumberService = B2.g
            .d(
                retrofitServiceFactory.createService(
                    PhoneNumberService::class.java,
                    environment,
                    authenticator
                )
            )
    }
}

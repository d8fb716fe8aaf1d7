/*
 * Builds an API service on each get call from a service factory, an environment and an
 * authenticator, each pulled from one of three untyped suppliers. The interface it builds is fixed
 * at construction by variant. The constructor taking a BillingInfoModule picks BillingInfoService,
 * and the three-argument one picks ReplyUsersApi. Both paths use the same base URL and
 * authenticator.
 */
package billinginfo

import app.preconditions.Preconditions2
import app.address.Provider2
import app.api.search.ReplyUsersApi
import app.util2.Supplier
import errors2.Environment2
import errors2.ServiceFactory
import it.subito.settings.billinginfo.impl.domain.BillingInfoService
import network.ApiConfigProvider
import okhttp3.Authenticator

class BillingInfoServiceProvider private constructor(
    private val retrofitServiceFactoryProvider: ApiConfigProvider,
    private val environmentProvider: Supplier<*>,
    private val authenticatorProvider: Supplier<*>,
    // 0 provides a BillingInfoService, any other value a ReplyUsersApi
    val variant: Int
) : Provider2<Any?> {

    constructor(
        retrofitServiceFactoryProvider: ApiConfigProvider,
        environmentProvider: Supplier<*>,
        authenticatorProvider: Supplier<*>
    ) : this(retrofitServiceFactoryProvider, environmentProvider, authenticatorProvider, 1)

    /**
     * The module only selects variant 0 and is not stored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        module: BillingInfoModule,
        retrofitServiceFactoryProvider: ApiConfigProvider,
        environmentProvider: Supplier<*>,
        authenticatorProvider: Supplier<*>
    ) : this(retrofitServiceFactoryProvider, environmentProvider, authenticatorProvider, 0)

    override fun get(): Any {
        // The suppliers are untyped, so each value is cast here. A supplier returning the wrong
        // type throws ClassCastException before any service is created.
        val factory = retrofitServiceFactoryProvider.get() as ServiceFactory
        val env = environmentProvider.get() as Environment2
        val auth = authenticatorProvider.get() as Authenticator
        return when (variant) {
            0 -> {
                val service = factory.createService(
                    BillingInfoService::class.java,
                    env.baseUrl(),
                    auth
                )
                Preconditions2.checkNotNull(service)
                service
            }

            else -> {
                val service = factory.createService(
                    ReplyUsersApi::class.java,
                    env.baseUrl(),
                    auth
                )
                Preconditions2.checkNotNull(service)
                service
            }
        }
    }

}

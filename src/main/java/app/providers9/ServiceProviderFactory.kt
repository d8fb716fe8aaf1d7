/*
 * One factory class yields one of three objects, chosen by variant. Variant 0 creates a
 * ShippingAddressApi through the companion helper, and variant 1 creates a UserAdsService from the
 * same three inputs. Any other value builds a RemoteConfigManagerImpl. The providers are stored
 * under wide types and cast back in get, so the branch that runs must match the constructor that
 * filled the fields.
 */
package app.providers9

import app.preconditions.Preconditions2
import app.address.Provider2
import app.address.Provider3
import errors2.Environment2
import errors2.ServiceFactory
import app.home.advbottom.AdvBottomProvider
import app.injection.VersionCodeProvider
import app.providers2.RemoteConfigProvider
import app.transactions.dto2.ShippingAddressApi
import app.util2.Supplier
import coroutines.DelayGateway
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import it.subito.syvonex.impl.networking.UserAdsService
import it.subito.thread.api.DispatcherProvider
import it.subito.toggles.impl.remoteconfig.RemoteConfigManagerImpl
import network.ApiConfigProvider
import okhttp3.Authenticator

class ServiceProviderFactory : Provider2<Any> {

    /**
     * Read only in get, where 0, 1 and any other value each select a different branch.
     */
    val variant: Int
    /**
     * The fields use wide types so that both constructors can fill them; each branch of get casts
     * them back to what it needs.
     */
    private val primaryProvider: Provider2<*>
    private val secondaryProvider: Supplier<*>
    private val tertiaryProvider: Supplier<*>

    /**
     * Only 0 and 1 fit the argument types taken here, since those branches cast primaryProvider to
     * ApiConfigProvider.
     */
    constructor(
        primaryProvider: ApiConfigProvider,
        secondaryProvider: Supplier<*>,
        tertiaryProvider: Supplier<*>,
        variant: Int,
    ) {
        this.variant = variant
        this.primaryProvider = primaryProvider
        this.secondaryProvider = secondaryProvider
        this.tertiaryProvider = tertiaryProvider
    }

    /**
     * Fixes variant to 2, which sends get to the else branch that casts these providers to their
     * remote config types.
     */
    constructor(
        primaryProvider: AdvBottomProvider,
        secondaryProvider: RemoteConfigProvider,
        tertiaryProvider: Provider3<*>,
        versionCodeProvider: VersionCodeProvider,
    ) {
        this.variant = 2
        this.primaryProvider = primaryProvider
        this.secondaryProvider = secondaryProvider
        this.tertiaryProvider = tertiaryProvider
    }

    /**
     * Nothing is cached, so each call builds a fresh service or manager.
     */
    override fun get(): Any = when (variant) {
        0 -> createApiService(
            retrofitServiceFactory = (primaryProvider as ApiConfigProvider).get() as ServiceFactory,
            environment = secondaryProvider.get() as Environment2,
            authenticator = tertiaryProvider.get() as Authenticator,
        )
        1 -> {
            // Variant 1 matches variant 0 step by step but asks createService for UserAdsService
            // instead of ShippingAddressApi.
            val serviceFactory = (primaryProvider as ApiConfigProvider).get() as ServiceFactory
            val environment = secondaryProvider.get() as Environment2
            val authenticator = tertiaryProvider.get() as Authenticator

            val apiService: UserAdsService = serviceFactory.createService(
                apiServiceClass = UserAdsService::class.java,
                environment = environment,
                authenticator = authenticator,
            )
            Preconditions2.checkNotNull(apiService)
            apiService
        }
        else -> RemoteConfigManagerImpl(
            dispatcherProvider = (primaryProvider as AdvBottomProvider).get() as DispatcherProvider,
            firebaseRemoteConfig = (secondaryProvider as RemoteConfigProvider).get() as FirebaseRemoteConfig,
            delayGateway = (tertiaryProvider as Provider3<*>).get() as DelayGateway,
            buildCode = 84300001L,
        )
    }

    companion object {
        @JvmStatic
        fun createApiService(
            retrofitServiceFactory: ServiceFactory,
            environment: Environment2,
            authenticator: Authenticator,
        ): ShippingAddressApi {
            // The result is checked with Preconditions2.checkNotNull before it is returned as
            // ShippingAddressApi.
            val apiService = retrofitServiceFactory.createService(
                apiServiceClass = ShippingAddressApi::class.java,
                environment = environment,
                authenticator = authenticator,
            )
            Preconditions2.checkNotNull(apiService)
            return apiService
        }
    }
}

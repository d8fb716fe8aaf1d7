/*
 * Acts as a provider whose output depends on index: index 0 builds a buy-now buyer onboarding
 * model, and any other index builds a favorites service. The three injected providers are untyped,
 * and their values are cast differently in each branch. Each provider must therefore yield the
 * type its branch expects, or the cast throws ClassCastException.
 */
package onboarding

import app.preconditions.Preconditions2
import app.address.Provider2
import app.integration.IntegrationState
import app.tracking.event.Tracker2
import errors2.Environment2
import errors2.ServiceFactory
import favorites.network2.FavoriteService
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer.NewBuyNowBuyerOnboardingModelImpl
import okhttp3.Authenticator

class  NewBuyNowBuyerOnboardingProvider(
    private val factory: Provider2<*>,
    private val environment: javax.inject.Provider<*>,
    private val authenticator: javax.inject.Provider<*>,
    val index: Int
) : Provider2<Any?>  {
    override fun get(): Any {
        // With index 0, factory is read as the entry point, environment as the tracker and
        // authenticator as the integration state.
        return when (index) {
            0 -> {
                NewBuyNowBuyerOnboardingModelImpl(
                    factory.get() as IntegrationEntryPoint,
                    environment.get() as Tracker2,
                    authenticator.get() as IntegrationState
                )
            }

            else -> provideService(
                factory.get() as ServiceFactory,
                environment.get() as Environment2,
                authenticator.get() as Authenticator
            )
        }
    }

    companion object {
        @JvmStatic
        fun provideService(
            retrofitServiceFactory: ServiceFactory,
            environment: Environment2,
            authenticator: Authenticator
        ): FavoriteService {
            // The service is created for the environment's base URL with the given authenticator.
            val service = retrofitServiceFactory.createService(
                FavoriteService::class.java,
                environment.baseUrl(), authenticator
            )
            Preconditions2.checkNotNull(service)
            return service
        }

    }
}

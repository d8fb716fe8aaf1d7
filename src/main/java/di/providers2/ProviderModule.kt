/*
 * Builds one of four dependencies on demand, picked by providerId, from two collaborator providers
 * whose expected types change with the id. get() casts dependency and factory to the types that id
 * needs, reads them and assembles the result. The password-check service goes through the static
 * createRetrofitService, which the else branch calls. Cases 0 to 2 build a new object on every
 * call.
 */
package di.providers2

import android.content.Context
import android.content.SharedPreferences
import app.preconditions.Preconditions2
import app.address.Provider2
import app.address.Provider3
import app.adin.MiscHelpers
import app.carousel.CarouselStorage
import app.injection.ContextProvider
import app.navigation5.TextTransformer
import app.provider2.MakeProOfferFlowExperiment
import app.providers.features.RetrofitServiceProvider
import app.transactions.mapping.TransactionExceptionMapper
import app.util2.Supplier
import renravel.AdToggleProvider
import adv.toggles.LocationProvider
import errors2.Environment2
import errors2.ServiceFactory
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.NoOpToggleProvider
import it.subito.transactions.impl.common.usecase.TransactionElementsUseCase
import network.ApiConfigProvider
import okhttp3.Authenticator
import passwordcheck.service.PasswordCheckApi
import toggles.addetail.ExperimentConfigToggle
import transactions.TrxStateService
import transactions.di.TrxStateServiceProvider
import transactions.networking.P2pTransactionApi

class ProviderModule constructor(
    val providerId: Int,
    private val dependency: Provider2<*>,
    private val factory: Supplier<*>,
) : Provider2<Any?> {
  /**
   * Maps the arguments onto the primary constructor: i becomes providerId, h1 the dependency and
   * d2 the factory, which must also be a Supplier or the cast throws ClassCastException.
   */
  constructor(
      d1: Provider2<*>,
      h1: Provider3<*>,
      d2: Provider2<*>,
      i: Int,
  ) : this(i, h1, d2 as Supplier<*>)

  // providerId selects which dependency this provider builds
  override fun get(): Any {
    // Any id other than 0, 1 or 2, negatives included, falls through to the password-check
    // service; a collaborator of the wrong type for the chosen branch makes get() throw
    // ClassCastException.
    return when (providerId) {
      0 -> {
        val context = (this.dependency as ContextProvider).get() as Context
        val sharedPreferencesKeyFactory = (this.factory as LocationProvider).get() as TextTransformer
        // The preferences file name is fixed and app-private, so every CarouselStorage built here
        // shares one store.
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
            "it.subito.listing.carousel.onboarding",
            Context.MODE_PRIVATE,
        )!!
        CarouselStorage(sharedPreferences, sharedPreferencesKeyFactory)
      }
      1 -> {
        val b1 = TransactionExceptionMapper()
        val b2 = (this.dependency as TrxStateServiceProvider).get() as TrxStateService
        val transactionApi = (this.factory as RetrofitServiceProvider).get() as P2pTransactionApi
        TransactionElementsUseCase(b1, b2, transactionApi)
      }
      2 -> {
        // A no-op toggle provider is passed next to the remote boolean toggle provider and the
        // experiment.
        val toggleProvider = NoOpToggleProvider
        val b1 = this.dependency.get() as BooleanRemoteToggleProvider
        val experiment = (this.factory as AdToggleProvider).get() as MakeProOfferFlowExperiment
        ExperimentConfigToggle(toggleProvider, b1, experiment)
      }
      else -> {
        val factory = this.dependency as ApiConfigProvider
        return createRetrofitService(
            factory.get() as ServiceFactory,
            this.factory.get() as Environment2,
        )
      }
    }
  }

  companion object {
    @JvmStatic
    fun createRetrofitService(
        serviceFactory: ServiceFactory,
        environment: Environment2,
    ): PasswordCheckApi {
      // Authenticator.NONE is OkHttp's authenticator that answers every auth challenge with no
      // retry request.
      return Preconditions2.checkNotNullFromProvides(
          serviceFactory.createService(
              PasswordCheckApi::class.java,
              MiscHelpers.getLabel(serviceFactory, "retrofitServiceFactory", environment, "environment"),
              Authenticator.NONE,
          ),
      )
    }
  }
}

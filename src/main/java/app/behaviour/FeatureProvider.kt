/*
 * Dagger factory that builds one of three objects, chosen by providerId, from one dependency and
 * two providers held as untyped fields. Each call to get() reads all three inputs and casts them
 * to the types its branch expects. It then builds a new object from them, and branch 0 goes
 * through the companion's createService, which rejects a null result. Because of these casts,
 * providerId and the supplied provider types must agree: a mismatch throws ClassCastException when
 * get() runs, not at construction.
 */
package app.behaviour

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.ads.api.AdsApi
import app.ads.api.AdsStorage
import app.di.ServiceProvider
import app.shops.di.ProviderFactory
import app.trade.buyer.BuyerChecker
import complaint3.ComplaintSubmitter
import it.subito.home.impl.widgets.promotecarousel.GetPromoteAdsUseCaseImpl
import it.subito.syvonex.impl.adstatus.AdStatusFactory
import it.subito.syvonex.impl.delete.DeleteActionUseCaseImpl
import network.ApiConfigProvider
import errors2.Environment2 as Environment
import errors2.ServiceFactory
import okhttp3.Authenticator
import session.credentials.SessionState
import tos.networking.ToSApi
import toggles.home.IndexedFactory
import toggles.home.PromoteCarouselToggle
import transactions.toggles.ToggleProvider

internal class Split(

    //### Constructor ###
    private val dependency: Factory<*>,
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,

    //### Properties ###
    public val providerId: Int,


    ) : Factory<Any> {
    /**
     * Fixes providerId to 2, so get() on an instance built here always takes the else branch,
     * whose casts to ServiceProvider and ProviderFactory match this constructor's parameter types.
     */
    public constructor(firstProvider: Provider<*>, dependency: ServiceProvider, secondProvider: ProviderFactory) : this(
        dependency = dependency,
        firstProvider = firstProvider,
        secondProvider = secondProvider,
        providerId = 2,
    ) {
    }

    /**
     * Nothing is cached: every call asks the providers again and builds a new result object.
     */
    public override fun get(): Any =
        when(providerId){
            0-> {
                val provider      : ServiceFactory = (dependency as ApiConfigProvider).get() as ServiceFactory
                val environment   : Environment    = firstProvider.get() as Environment
                val authenticator : Authenticator  = secondProvider.get() as Authenticator
                createService(
                    serviceFactory = provider,
                    environment = environment,
                    authenticator = authenticator
                )
            }
            1-> {
                val adsApi : AdsApi = (dependency as ToggleProvider).get() as AdsApi
                val adsStorage : AdsStorage = (firstProvider as AdStatusFactory).get() as AdsStorage
                val promoteCarouselToggle : PromoteCarouselToggle = (secondProvider as IndexedFactory).get() as PromoteCarouselToggle
                GetPromoteAdsUseCaseImpl(adsApi= adsApi, adsStorage= adsStorage, promoteCarouselToggle= promoteCarouselToggle)
            }
            else-> {
                val sessionStateInteractor : SessionState = firstProvider.get() as SessionState
                val buyerChecker : BuyerChecker = (dependency as ServiceProvider).get() as BuyerChecker
                val complaintSubmitter : ComplaintSubmitter = (secondProvider as ProviderFactory).get() as ComplaintSubmitter
                DeleteActionUseCaseImpl(sessionStateInteractor= sessionStateInteractor, buyerChecker= buyerChecker, complaintSubmitter= complaintSubmitter)
            }
        }
    public companion object {
        @JvmStatic
        public fun createService(serviceFactory: ServiceFactory, environment: Environment, authenticator: Authenticator): ToSApi {
            val toSApi : ToSApi = serviceFactory.createService(ToSApi::class.java, environment.baseUrl(), authenticator)
            // Throws NullPointerException if the service factory returned null, so callers of
            // createService never get a null ToSApi.
            Preconditions.checkNotNullFromProvides(toSApi)
            return toSApi
        }

    }

}

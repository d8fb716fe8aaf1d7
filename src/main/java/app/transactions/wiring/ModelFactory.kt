/*
 * Supplies a newly built object on each get() call, with the integer kind choosing what is built.
 * Kind 0 builds a NewBrameLinModelImpl, kind 1 builds an AccountSearchApi service, and every other
 * kind builds a BuyerPurchaseConclusionModelImpl. Each call reads the three providers again, so
 * their results are never cached here. The order in which the providers are passed matters,
 * because each kind casts them to fixed types by position.
 */
package app.transactions.wiring

import app.preconditions.Preconditions2
import app.address.Provider2
import app.api.search.AccountSearchApi
import app.integration.IntegrationState
import app.providers4.PayoutModeProvider
import app.tracking.event.Tracker2
import errors2.Environment2
import it.subito.transactions.impl.actions.addetailprotectionmodalv2.NewBrameLinModelImpl
import it.subito.transactions.impl.actions.close.BuyerPurchaseConclusionModelImpl
import okhttp3.Authenticator
import provider.SwitchingProvider
import transactions.PaymentService
import transactions.toggles.NewBrameLinConfigToggle
import transactions.toggles.TransactionsLinksToggle

// Builds one of several models or services from three dependencies, chosen by kind.
class ModelFactory(private val firstProvider: javax.inject.Provider<*>, private val secondProvider: javax.inject.Provider<*>, private val thirdProvider: javax.inject.Provider<*>, val kind: Int) : Provider2<Any?> {

    override fun get(): Any? {
        // Any kind value other than 0 or 1 goes to the purchase-conclusion branch.
        when (kind) {
            0 -> {
                val links = firstProvider.get() as TransactionsLinksToggle
                // The provider itself is cast to PayoutModeProvider before get(), so a provider of
                // any other class fails here even if it would yield an IntegrationState.
                val state = (secondProvider as PayoutModeProvider).get() as IntegrationState
                val config = thirdProvider.get() as NewBrameLinConfigToggle
                return NewBrameLinModelImpl(links, state, config)
            }
            1 -> {
                val services = firstProvider.get() as errors2.ServiceFactory
                val environment = secondProvider.get() as Environment2
                val authenticator = thirdProvider.get() as Authenticator
                // The service is bound to the environment's base URL and uses the supplied
                // authenticator for requests.
                val service = services.createService(
                    AccountSearchApi::class.java,
                    environment.baseUrl(),
                    authenticator,
                )
                // The created service is checked for null before it is returned.
                Preconditions2.checkNotNullProvided(service)
                return service
            }
            else -> {
                val service = firstProvider.get() as PaymentService
                val analytics = secondProvider.get() as Tracker2
                // The third provider must itself be a SwitchingProvider, as the cast happens
                // before get().
                val state = (thirdProvider as SwitchingProvider).get() as IntegrationState
                return BuyerPurchaseConclusionModelImpl(service, analytics, state)
            }
        }
    }

}

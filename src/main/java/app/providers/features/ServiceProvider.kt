/*
 * Resolves one of seven values by kind, each from a single wrapped provider cast to the type that
 * branch expects. The values are a favourite sellers DAO, a saved-searches toggle, a complaint
 * router, a terms acceptance use case, an event broadcaster and a token from an activity's intent.
 * Kind 6, or any unmatched value, gives a payment repository over P2pTransactionApi. The third
 * constructor fixes kind 6, and the other two take kind as given. Only kind 5 can return null,
 * which is why get() is typed Any?.
 */
package app.providers.features

import android.app.Activity
import android.content.Context
import app.preconditions.Preconditions2 as Preconditions
import app.address.Provider2 as Provider
import app.arguments.ArgumentProvider
import app.consent3.TosAcceptUseCase
import app.inject.BaseProvider
import app.injection.ContextProvider
import app.screen.args.ActivityDependencyProvider
import it.subito.toggles.api.savedsearches.NewSavedSearchesFlowEnabledToggle
import app.transactions.mapping.TransactionExceptionMapper
import app.transactions.mapping.TransactionMapperModule
import events.EventBroadcaster
import favorites.database.FavoriteSellersDao
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import it.subito.assistant.impl.repository.AssistantRepositoryProvider
import it.subito.complaint.impl.navigation.ComplaintRouterImpl
import it.subito.fenlato.impl.database.FenlaToDatabase
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.tos.impl.TermsOfServiceRepository
import it.subito.transactions.impl.common.repositories.MappingPaymentRepository
import transactions.networking.P2pTransactionApi

class ServiceProvider : Provider<Any?> {

    val kind: Int
    private val provider: BaseProvider

    constructor(provider: Provider<*>, kind: Int) {
        this.kind = kind
        this.provider = provider
    }

    constructor(module: Any?, provider: BaseProvider, kind: Int) {
        this.kind = kind
        this.provider = provider
    }

    constructor(apiProvider: RetrofitServiceProvider, mapperModule: TransactionMapperModule) {
        kind = 6
        provider = apiProvider
    }

    override fun get(): Any? {
        return when (kind) {
            0 -> {
                // The wrapped FavoritesProvider must be kind 0 so that its get() returns the
                // database; any other kind makes this cast fail.
                val database = (provider as FavoritesProvider).get() as FenlaToDatabase
                val dao: FavoriteSellersDao = database.fenlaToDao()
                Preconditions.checkNotNull(dao)
                dao
            }
            1 -> {
                // NoOpToggleProvider is an object, so it is referenced, not constructed.
                val noOpToggleProvider = NoOpToggleProvider
                val remoteToggleProvider = provider.get() as RemoteToggleProvider
                NewSavedSearchesFlowEnabledToggle(noOpToggleProvider, remoteToggleProvider)
            }
            2 -> {
                val context = (provider as ContextProvider).get() as Context
                ComplaintRouterImpl(context)
            }
            3 -> {
                val repository = (provider as AssistantRepositoryProvider).get() as TermsOfServiceRepository
                TosAcceptUseCase(repository)
            }
            // The non-null cast throws if the provider yields null.
            4 -> (provider as ActivityDependencyProvider).get() as EventBroadcaster
            5 -> {
                val activity: Activity = (provider as ArgumentProvider).get() as PhoneVerificationWidgetActivity
                // getStringExtra returns null when the launching intent has no "TOKEN" extra.
                activity.intent.getStringExtra("TOKEN")
            }
            else -> {
                // The wrapped RetrofitServiceProvider must be kind 1, the branch that returns
                // P2pTransactionApi. A new mapper and repository are built on each call.
                val p2pTransactionApi = (provider as RetrofitServiceProvider).get() as P2pTransactionApi
                val mapper = TransactionExceptionMapper()
                MappingPaymentRepository(mapper, p2pTransactionApi)
            }
        }
    }
}

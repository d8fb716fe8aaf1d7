package app.servicepoint

import app.flags.FeatureFlags
import it.subito.transactions.impl.TrxActivity
import navigation.TransactionsRouter
import transactions.navigation.NavGraphController

/**
 * The injector's provider of the transactions host screen's router, built on the screen given by
 * [activityProvider], the onboardings' store given by [storageProvider] and the session given by
 * [sessionStateProvider].
 */
class TrxRouter(
    private val activityProvider: dagger.internal.Provider<*>,
    private val storageProvider: dagger.internal.Provider<*>,
    private val sessionStateProvider: dagger.internal.Provider<*>,
) : dagger.internal.Factory<TransactionsRouter> {

    override fun get(): TransactionsRouter = NavGraphController(
        activityProvider.get() as TrxActivity,
        storageProvider.get() as FeatureFlags,
        sessionStateProvider.get() as session.credentials.SessionState,
    )
}

package app.servicepoint

import androidx.fragment.app.FragmentActivity
import it.subito.transactions.impl.common.routers.TrxFlowRouter
import navigation.TransactionsRouter

/**
 * The injector's provider of the transactions host screen's router, built on the screen given by
 * [activityProvider] and the session given by [sessionStateProvider].
 */
class TrxRouter(
    private val activityProvider: dagger.internal.Provider<*>,
    private val sessionStateProvider: dagger.internal.Provider<*>,
) : dagger.internal.Factory<TransactionsRouter> {

    override fun get(): TransactionsRouter = TrxFlowRouter(
        activityProvider.get() as FragmentActivity,
        sessionStateProvider.get() as session.credentials.SessionState,
    )
}

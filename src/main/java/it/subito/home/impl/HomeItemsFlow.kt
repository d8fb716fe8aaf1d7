/*
 * Turns each upstream pair of session state and initialization state into a newly built list of
 * home items. collect wraps the downstream collector in a private adapter and collects upstream
 * through it, so each list is built in the collecting coroutine.
 */
package it.subito.home.impl

import app.ads.adapter.AdapterItem
import events3.InitializationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import session.SessionState

public class HomeItemsFlow internal constructor(
    private val upstream: Flow<Pair<SessionState, InitializationState>>,
    private val factory: HomeItemsFactoryImpl
) : Flow<List<AdapterItem>> {

    override suspend fun collect(collector: FlowCollector<List<AdapterItem>>) {
        val wrapperCollector = HomeItemsFlowCollector(collector, factory)

        upstream.collect(wrapperCollector)
    }

    private class HomeItemsFlowCollector(
        private val collector: FlowCollector<List<AdapterItem>>,
        private val factory: HomeItemsFactoryImpl
    ) : FlowCollector<Pair<SessionState, InitializationState>> {
        override suspend fun emit(value: Pair<SessionState, InitializationState>) {
            // Any state other than LoggedIn counts as logged out; the initialization state is not
            // read and only causes a rebuild.
            val loggedIn = value.first is SessionState.LoggedIn

            val homeItems = factory.toHomeItems(loggedIn)

            collector.emit(homeItems)
        }
    }
}

package it.subito.adv.impl.lira

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Each banner's flow is collected in its own child coroutine, so a flow that never completes holds
 * back no later banner; suspends until every banner's flow completes.
 */
internal suspend fun LiraCombinedAdv.listenValvaBex() = coroutineScope {
    banners.forEachIndexed { index, banner ->
        launch { banner.observeStates().collect(ListenValvaBexCollector(this@listenValvaBex, index)) }
    }
}

package it.subito.adv.impl.lira

/**
 * Banners are collected one after another, and each collect suspends until that banner's flow
 * completes.
 */
internal suspend fun LiraCombinedAdv.listenValvaBex() =
    banners.forEachIndexed { index, banner ->
        banner.observeStates().collect(ListenValvaBexCollector(this, index))
    }

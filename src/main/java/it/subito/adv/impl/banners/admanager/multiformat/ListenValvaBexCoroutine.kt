/*
 * Suspends while collecting the multi-format banner's states, passing each event to
 * ValvaBexCollector.
 */
package it.subito.adv.impl.banners.admanager.multiformat

internal suspend fun AdManagerAdvMultiFormat.listenValvaBex() {
    observeStates().collect(ValvaBexCollector(this))
}

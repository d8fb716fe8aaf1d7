/*
 * Wraps an Int flow so each count is emitted, in order and one for one, as an unread saved-search
 * badge counter.
 */
package it.subito.badge.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import badge.counter.BadgeUnreadSavedSearchCounter

internal class UnreadSavedSearchesFlow(
    private val flow: Flow<Int>,
) : Flow<BadgeUnreadSavedSearchCounter> {

    override suspend fun collect(collector: FlowCollector<BadgeUnreadSavedSearchCounter>) {
        flow.collect { collector.emit(BadgeUnreadSavedSearchCounter(it)) }
    }
}

/*
 * Exposes badge counters from three sources: saved-search delta counts, a Boolean flag for a shown
 * page, and messaging unread counts. getCounter and getBadge wrap deduplicated coroutine flows.
 * observeCount combines their latest values, so it first emits once both have emitted, and
 * converts the result to an RxJava Observable. observeCounters stays in RxJava throughout.
 */
package it.subito.badge.impl

import badge.BadgeProvider
import badge.BooleanFlowSource
import contracts.Contract
import savedsearch.delta.DeltaAdSearchDao
import io.reactivex.Observable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.rx2.asObservable
import app.adlist.BadgeCounterSource
import app.adlist.BadgeMessagingCounter
import app.adlist.UnreadCountSource
import app.badge.BadgeCountSource
import app.badge.BadgeSavedSectionsCounter

internal class BadgeManagerImpl(
    private val messagingCounter: UnreadCountSource,
    private val deltaAdSearchesRepository: DeltaAdSearchDao,
    private val isFenlaToPageShown: BooleanFlowSource,
) : Contract, BadgeCounterSource, BadgeCountSource,
    badge.counter.BadgeCounterSource, BadgeProvider {

    /**
     * Deduplicating the count means repeated equal delta counts do not re-trigger badge updates.
     */
    override fun getCounter(): UnreadSavedSearchesFlow =
        UnreadSavedSearchesFlow(deltaAdSearchesRepository.observeDeltaCount().distinctUntilChanged())

    /**
     * FenlaToBadgeFlow turns the flag into a count of 0 or 1, which makes it addable in
     * observeCount.
     */
    override fun getBadge(): FenlaToBadgeFlow =
        FenlaToBadgeFlow(isFenlaToPageShown.getLoggedInFlow().distinctUntilChanged())

    // The saved sections badge is the sum of both badges.
    override fun observeCount(): Observable<BadgeSavedSectionsCounter> =
        combine(
            getCounter(),
            getBadge()
        ) { unreadSavedSearches, fenlaTo ->
            BadgeSavedSectionsCounter(unreadSavedSearches.count + fenlaTo.count)
        }.asObservable()

    /**
     * Deduplication happens before mapping, so consecutive emitted counters always carry different
     * counts.
     */
    override fun observeCounters(): Observable<BadgeMessagingCounter> =
        messagingCounter.getCount()
            .distinctUntilChanged()
            .map { count -> BadgeMessagingCounter(count) }
}

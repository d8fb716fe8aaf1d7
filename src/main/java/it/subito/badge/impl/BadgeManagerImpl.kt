package it.subito.badge.impl

import badge.BadgeProvider
import badge.BooleanFlowSource
import contracts.Contract
import savedsearch.delta.DeltaAdSearchDao
import io.reactivex.Observable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.rx2.asObservable
import messaging.BadgeCounterSource
import app.adlist.BadgeMessagingCounter
import app.adlist.UnreadCountSource
import savedsearches.UnreadSavedSearchesBadgeSource
import app.badge.BadgeCountSource
import app.badge.BadgeSavedSectionsCounter

internal class BadgeManagerImpl(
    private val messagingCounter: UnreadCountSource,
    private val deltaAdSearchesRepository: DeltaAdSearchDao,
    private val isFenlaToPageShown: BooleanFlowSource,
) : Contract, BadgeCounterSource, BadgeCountSource, UnreadSavedSearchesBadgeSource, BadgeProvider {

    /**
     * Emits the delta count of saved searches as the unread badge count.
     */
    override fun observeUnreadSavedSearchesBadge(): UnreadSavedSearchesFlow =
        UnreadSavedSearchesFlow(deltaAdSearchesRepository.observeDeltaCount().distinctUntilChanged())

    override fun observeFenlaToBadge(): FenlaToBadgeFlow =
        FenlaToBadgeFlow(isFenlaToPageShown.getLoggedInFlow().distinctUntilChanged())

    // The saved sections badge is the sum of both badges.
    override fun observeSavedSectionsBadge(): Observable<BadgeSavedSectionsCounter> =
        combine(
            observeUnreadSavedSearchesBadge(),
            observeFenlaToBadge()
        ) { unreadSavedSearches, fenlaTo ->
            BadgeSavedSectionsCounter(unreadSavedSearches.count + fenlaTo.count)
        }.asObservable()

    /**
     * Repeated counts are dropped before mapping, so subscribers only see changes.
     */
    override fun observeCounters(): Observable<BadgeMessagingCounter> =
        messagingCounter.getCount()
            .distinctUntilChanged()
            .map { count -> BadgeMessagingCounter.create(count) }
}

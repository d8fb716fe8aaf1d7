/*
 * Returns the install referrer query string only the first time a given entry point name is
 * tracked; the seen-store is checked and then updated before the query is built, so later calls
 * with that name get null.
 */
package it.subito.tracking.impl.referrals

import app.entry.AppEntryPoint
import app.entry.AppStartTracker
import app.entry.EntryPointTracker
import app.events.EventSeenStore

/**
 * [EntryPointTracker] implementation which tracks all the entry points only once
 */
internal class InstallReferrerTracker(
    private val installReferrerProvider: AppStartTracker,
    private val oneTimeEventStore: EventSeenStore
) : EntryPointTracker {

    override suspend fun trackEntry(entryPoint: AppEntryPoint): String? {
        val shouldTrack = oneTimeEventStore.isUnseen(entryPoint.name)

        if (!shouldTrack) return null

        // Marking happens before retrieval, so the name counts as tracked even if retrieve throws
        // or is cancelled.
        oneTimeEventStore.markAsSeen(entryPoint.name)
        return installReferrerProvider.retrieve()
    }
}

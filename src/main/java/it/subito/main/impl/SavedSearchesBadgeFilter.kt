/*
 * Forwards each value to the wrapped collector only while the saved-searches toggle reports delta
 * enabled with a badge, evaluated afresh on every emission; otherwise drops it.
 */
package it.subito.main.impl

import app.toggles.savedsearches.isEnabledWithBadge
import kotlinx.coroutines.flow.FlowCollector

internal class SavedSearchesBadgeFilter<T>(
    private val upstream: FlowCollector<T>,
    private val activity: MainActivity,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (activity.savedSearchesToggle.evaluate().delta.isEnabledWithBadge) {
            upstream.emit(value)
        }
    }
}

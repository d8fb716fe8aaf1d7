/*
 * Decides whether the saved-search badge is due a refresh, using a stored last-update timestamp
 * and a minute interval from the toggle. A true answer also stores the current time, so the check
 * consumes the slot.
 */
package it.subito.badge.impl

import android.content.SharedPreferences
import contracts.BadgeUpdateSchedule
import app.toggles.savedsearches.SavedSearchesToggle
import java.util.Date
import java.util.concurrent.TimeUnit

internal class SavedSearchesBadgeRefresher(
    private val savedSearchesToggle: SavedSearchesToggle,
    private val savedSearchesBadgeLastUpdatePref: SharedPreferences,
) : BadgeUpdateSchedule {

    override fun isUpdateDue(): Boolean {
        val currentTime = Date().time
        val deltaTime =
            TimeUnit.MINUTES.toMillis(savedSearchesToggle.evaluate().delta.refreshInterval)
        val lastUpdateTime =
            savedSearchesBadgeLastUpdatePref.getLong(SAVED_SEARCH_UPDATE_TIME_KEY, NO_UPDATE)
        // Due when no time is stored (-1) or strictly more than the interval has passed, e.g. last
        // 1000 with interval 900000 is due only once the current time exceeds 901000.
        return if (lastUpdateTime == NO_UPDATE || lastUpdateTime + deltaTime < currentTime) {
            savedSearchesBadgeLastUpdatePref.edit().putLong(SAVED_SEARCH_UPDATE_TIME_KEY, currentTime).apply()
            true
        } else {
            false
        }
    }

    private companion object {
        private const val SAVED_SEARCH_UPDATE_TIME_KEY = "SAVED_SEARCH_UPDATE_TIME_KEY"
        private const val NO_UPDATE = -1L
    }
}

/*
 * Tracks seen events in SharedPreferences as a true flag keyed by event name.
 */
package app.events

import android.content.SharedPreferences
import androidx.core.content.edit

class EventPreferencesStore(
    private val sharedPreferences: SharedPreferences
) : EventSeenStore {

    override fun isUnseen(eventName: String): Boolean {
        // A missing key reads as false, so every event starts unseen.
        return !sharedPreferences.getBoolean(eventName, false)
    }

    override fun markAsSeen(eventName: String) {
        sharedPreferences.edit {
            putBoolean(eventName, true)
        }
    }
}

/*
 * Reads and writes the recent suggestion list as one JSON string in SharedPreferences under a
 * single key. Loading returns an empty list when nothing is stored and drops entries whose geo is
 * null. Saving replaces the stored string, and apply writes it asynchronously.
 */
package location.history

import android.content.SharedPreferences
import it.subito.geoautocomplete.impl.RecentSuggestion
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class LocationHistoryStorage(
    private val sharedPreferences: SharedPreferences,
    private val json: Json,
) {
    fun loadHistory(): List<RecentSuggestion> {
        val recentSuggestionListString = sharedPreferences.getString(HISTORY_KEY, null) ?: return emptyList()
        // A malformed stored string makes decodeFromString throw a serialization exception instead
        // of returning an empty list.
        return json.decodeFromString(ListSerializer(RecentSuggestion.serializer()), recentSuggestionListString)
            .filter { it.geo != null }
    }
    fun saveHistory(recent: List<RecentSuggestion>) {
        sharedPreferences.edit()
            .putString(HISTORY_KEY, json.encodeToString(ListSerializer(RecentSuggestion.serializer()), recent))
            .apply()
    }
    companion object {
        private const val HISTORY_KEY = "locationHistory"
    }
}

/*
 * Keeps the most recent AdSearch in SharedPreferences as a Base64 string of its byte form and
 * signals changes through a subject. setState writes and get reads the same key. The preference
 * listener registered at construction pushes a Unit whenever that key changes, so observers learn
 * that a new search exists and then call get to read it.
 */
package it.subito.search.impl

import android.content.SharedPreferences
import android.util.Base64
import io.reactivex.subjects.BehaviorSubject
import app.items.SearchStateHolder
import search3.AdSearch
import search3.fromBytes
import search3.toBytes

class LatestSearchStore(
    private val preferences: SharedPreferences,
) : SearchStateHolder {

    private val latestSearchSubject by lazy {
        BehaviorSubject.create<Unit>()
    }

    /**
     * Kept in a field because SharedPreferences holds its change listeners only weakly, and a
     * listener with no other reference could be collected and stop firing.
     */
    private val searchChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key -> notifySearchChanged(key) }

    init {
        preferences.registerOnSharedPreferenceChangeListener(searchChangeListener)
    }

    private fun notifySearchChanged(key: String?) {
        when (key) {
            KEY_LATEST_SEARCH_V1 -> latestSearchSubject.onNext(Unit)
        }
    }

    override fun getSubject() = latestSearchSubject

    override fun setState(search: AdSearch) {
        preferences
            .edit()
            .putString(
                KEY_LATEST_SEARCH_V1,
                try {
                    val bytes = search.toBytes()
                    Base64.encodeToString(bytes, Base64.NO_WRAP)
                } catch (e: Exception) {
                    // If serialization fails, the value written is null, which removes the stored
                    // entry, so get then returns null.
                    null
                }
            )
            .apply()
    }

    override fun get(): AdSearch? {
        return preferences
            .getString(KEY_LATEST_SEARCH_V1, null)
            ?.let {
                try {
                    val bytes = Base64.decode(it, Base64.NO_WRAP)
                    bytes.fromBytes()
                } catch (e: Exception) {
                    // Malformed Base64, or bytes that fromBytes rejects, give null, the same as
                    // having no saved search.
                    null
                }
            }
    }

    private companion object {
        const val KEY_LATEST_SEARCH_V1 = "latest_search_v1"
    }
}

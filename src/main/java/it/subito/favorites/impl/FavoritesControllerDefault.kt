/*
 * Remembers in private shared preferences whether the delete notice was dismissed. The notice
 * shows until dismissDeleteNotice stores true, and the flag then persists.
 */
package it.subito.favorites.impl

import android.content.Context

class FavoritesControllerDefault(context: Context) {

    private val preferences =
        context.getSharedPreferences("favorites_prefs", Context.MODE_PRIVATE)

    fun shouldShowDeleteNotice(): Boolean {
        return !preferences.getBoolean(KEY_DELETE_NOTICE_DISMISS, false)
    }

    fun dismissDeleteNotice() {
        // apply writes to disk in the background but updates the in-memory value at once, so
        // shouldShowDeleteNotice returns false right away.
        preferences.edit().putBoolean(KEY_DELETE_NOTICE_DISMISS, true).apply()
    }

    companion object {
        private const val KEY_DELETE_NOTICE_DISMISS = "delete_notice_dismiss"
    }
}

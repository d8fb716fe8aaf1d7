/*
 * Keeps the closed flag under one boolean preference key; reads default to false, so the highlight
 * counts as open until setHighlightClosed writes true asynchronously through apply.
 */
package com.fenlelia.messaging.core.replybar.data.datasource

import android.content.SharedPreferences

class SharedPreferencesHighlightDataSource(
    private val preferences: SharedPreferences,
) : HighlightDataSource {

    override fun isHighlightClosed(): Boolean = preferences.getBoolean(HIGHLIGHT_CLOSED, false)

    override fun setHighlightClosed() {
        preferences.edit().putBoolean(HIGHLIGHT_CLOSED, true).apply()
    }

    private companion object {
        const val HIGHLIGHT_CLOSED = "MC_HIGHLIGHT_CLOSED"
    }
}

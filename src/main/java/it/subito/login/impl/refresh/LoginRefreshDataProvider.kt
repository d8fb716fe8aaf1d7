/*
 * Reads the last login refresh time from shared preferences, returning 0 when none has been
 * stored.
 */
package it.subito.login.impl.refresh

import android.content.SharedPreferences

class LoginRefreshDataProvider(
    private val sharedPreferences: SharedPreferences
) {

    val lastRefreshTimestamp: Long
        get() = sharedPreferences.getLong("last_refresh_timestamp", 0L)
}

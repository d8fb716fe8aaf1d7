/*
 * Stores tokens as strings under keys the caller gives. A missing key reads as null, and writes go
 * through the androidx edit helper.
 */
package tokenstorage

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Implements a [TokenStore] that saves values to [SharedPreferences].
 */
class SharedPreferencesTokenStore(private val preferences: SharedPreferences) : TokenStore {
    override fun getValue(key: String): String? = preferences.getString(key, null)
    override fun putValue(key: String, token: String) = preferences.edit { putString(key, token) }
}

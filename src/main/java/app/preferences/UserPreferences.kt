/*
 * Stores whether the user is a pro user, defaulting to false. Writes are applied asynchronously,
 * and clear wipes the whole preferences file.
 */
package app.preferences

import android.content.SharedPreferences
import androidx.core.content.edit

class UserPreferences(
    private val preferences: SharedPreferences
) : ConfigStore {

    override fun isProUser(): Boolean = preferences.getBoolean(Key.USER_IS_PRO_USER, false)

    override fun setProUser(value: Boolean) =
        preferences.edit { putBoolean(Key.USER_IS_PRO_USER, value) }

    override fun clear() = preferences.edit { clear() }

    private object Key {
        const val USER_IS_PRO_USER = "user.isProUser"
    }
}

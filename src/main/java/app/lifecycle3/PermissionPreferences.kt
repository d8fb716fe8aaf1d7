/*
 * Persists a permission-asked flag: isActive reads it, defaulting to false, and reset writes true
 * asynchronously.
 */
package app.lifecycle3

import android.content.SharedPreferences

class PermissionPreferences(
    private val prefs: SharedPreferences,
) : Resettable {
    private val key = "PREFS_PERMISSION_ASKED_KEY"
    override fun isActive(): Boolean = prefs.getBoolean(key, false)

    override fun reset() {
        prefs.edit().putBoolean(key, true).apply()
    }
}

package app.lifecycle3

import android.content.SharedPreferences

class PermissionPreferences(
    private val prefs: SharedPreferences,
) : Resettable {
    private val key = "PREFS_PERMISSION_ASKED_KEY"
    /**
     * Reads false until the key has been stored, so a fresh install reports inactive.
     */
    override fun isActive(): Boolean = prefs.getBoolean(key, false)

    override fun reset() {
        androidx.compose.foundation.contextmenu.a_2.e(prefs, key, true)
    }
}

/*
 * Stores the night mode switch as a boolean in shared preferences. It defaults to enabled when no
 * value has been saved yet.
 */
package app.providers7

import android.content.SharedPreferences
import androidx.core.content.edit
import app.toggle.Toggleable

class NightModeRepository(private val preferences: SharedPreferences) : Toggleable {

    override fun isChecked(): Boolean = preferences.getBoolean("use_night_mode", true)

    override fun setChecked(checked: Boolean) = preferences.edit {
        putBoolean("use_night_mode", checked)
    }
}

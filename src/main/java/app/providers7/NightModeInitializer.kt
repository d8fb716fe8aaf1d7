/*
 * Sets the app-wide default night mode at startup from the stored preference. When the preference
 * is enabled the app follows the system setting; otherwise it is forced to light mode.
 */
package app.providers7

import androidx.appcompat.app.AppCompatDelegate
import app.init.Initializable

class NightModeInitializer(private val repository: NightModeRepository) : Initializable {

    override fun initialize() {
        AppCompatDelegate.setDefaultNightMode(
            if (repository.isChecked()) {
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }
        )
    }
}

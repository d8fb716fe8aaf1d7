/*
 * Reports whether the UI is dark: an explicit app-wide night mode decides directly, and any other
 * mode falls back to the current configuration.
 */
package it.subito.night.impl

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import app.toggle.NightModeProvider
import app.toggle.TriState

class NightModeProviderImpl(private val context: Context) : NightModeProvider {

    override fun isNightModeEnabled(): Boolean {
        val uiMode = when(AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> Configuration.UI_MODE_NIGHT_NO
            AppCompatDelegate.MODE_NIGHT_YES -> Configuration.UI_MODE_NIGHT_YES
            else -> context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        }

        return uiMode.toState() == TriState.ON
    }

    private fun Int.toState() = when (this) {
        Configuration.UI_MODE_NIGHT_NO -> TriState.OFF
        Configuration.UI_MODE_NIGHT_YES -> TriState.ON
        else -> TriState.UNKNOWN
    }
}

package router

import android.content.Intent

/**
 * Opens the night-mode settings screen.
 */
interface NightSettingsRouter {
    fun createIntent(): Intent
}

/*
 * Opens the system app-details settings screen for this package, started from the gallery
 * fragment.
 */
package it.subito.imagepickercompose.impl.gallery

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal class OpenAppSettingsAction(
    private val fragment: ImageGalleryFragment,
    private val context: Context
) :
    () -> Unit {
    override fun invoke() {
        // Intent to open app settings
        val settingsIntent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${context.packageName}")
        )
        fragment.startActivity(settingsIntent)
    }
}

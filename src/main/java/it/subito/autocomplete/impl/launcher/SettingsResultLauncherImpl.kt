/*
 * Opens the app's own details page in system settings and, when the user comes back, reports
 * whether fine location permission is now granted. createInput builds that settings intent.
 * createLauncher registers the result callback on the fragment, and the callback checks the
 * permission again instead of reading the returned result.
 */
package it.subito.autocomplete.impl.launcher

import app.ui.fragment.FragmentIntentResultContract
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import it.subito.autocomplete.api.domain.AccessFineLocationState

internal class SettingsResultLauncherImpl(
    private val context: Context
) : FragmentIntentResultContract() {

    /**
     * The "package:" URI points the settings screen at the package of the given context.
     */
    override fun createInput(): Intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:${context.packageName}")
    )

    /**
     * Registration uses registerForActivityResult, so AndroidX requires it before the fragment is
     * started; the result code and data returned by settings are ignored.
     */
    override fun createLauncher(
        caller: Fragment,
        result: (AccessFineLocationState) -> Unit
    ): ActivityResultLauncher<Intent> =
        caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The permission may have been changed from the app settings screen.
            result(
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    AccessFineLocationState.Granted
                } else {
                    AccessFineLocationState.Rejected
                }
            )
        }
}

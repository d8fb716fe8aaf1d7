package it.subito.permissions.impl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Tells whether the app holds the runtime permissions its screens ask for.
 */
class DefaultPermissionManager(private val context: Context) {

    /** True when the precise location permission is granted. */
    fun isLocationGranted(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
}

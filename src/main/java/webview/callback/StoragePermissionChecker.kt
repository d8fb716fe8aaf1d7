package webview.callback

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Class to check if the storage permission exists
 */
class StoragePermissionChecker(
    private val context: Context,
    private val apiLevel: Int
) {

    /**
     * @return true if we have a storage permission (for devices with api less than 29) or if it's a
     * device that is using the scoped storage (for api equal or greater than 29)
     */
    fun hasStoragePermission(): Boolean {
        // apiLevel comes from the caller, not Build.VERSION. From API 29 (Q) upward this returns
        // true even when the permission is denied.
        val isPermissionGranted: Boolean =
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        // when activate scoped storage exists
        return isPermissionGranted || apiLevel >= Build.VERSION_CODES.Q
    }
}

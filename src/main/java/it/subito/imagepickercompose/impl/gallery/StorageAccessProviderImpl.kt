/*
 * Works out the image access level from granted permissions, checked in a fixed order.
 * READ_MEDIA_IMAGES gives Full. Next, on Android 14 or later, READ_MEDIA_VISUAL_USER_SELECTED
 * gives Partial. READ_EXTERNAL_STORAGE then gives Full, and anything else is Denied.
 */
package it.subito.imagepickercompose.impl.gallery

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import it.subito.imagepickercompose.impl.SdkVersionKt.isAndroid14OrLater

class StorageAccessProviderImpl(
    private val context: Context,
) {
    /**
     * The first granted check wins, so holding both the media images and the user-selected
     * permissions reports Full, not Partial.
     */
    fun checkStorageAccess(): StorageAccess =
        // full access through the media images permission
        if (PackageManager.PERMISSION_GRANTED ==
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_IMAGES,
            )
        ) {
            StorageAccess.Full
        } else if (isAndroid14OrLater() &&
            PackageManager.PERMISSION_GRANTED ==
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            )
        ) {
            // partial access (only some images) API >= 34
            StorageAccess.Partial
        } else if (PackageManager.PERMISSION_GRANTED ==
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        ) {
            // full access through the legacy storage permission
            StorageAccess.Full
        } else {
            // Reached only when none of the three permission checks returns granted.
            StorageAccess.Denied
        }
}

/*
 * Runs when storage access is needed: it asks for permissions if access is Denied, and otherwise
 * asks the fragment to load data for the current access.
 */
package it.subito.imagepickercompose.impl.gallery

import android.Manifest
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State
import it.subito.imagepickercompose.impl.SdkVersionKt.isAndroid14OrLater

internal class PermissionRequestCoroutine(
    private val requestPermissions: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val storageAccessDelegate: State<StorageAccess?>,
    private val fragment: ImageGalleryFragment
) {
    operator fun invoke() {
        if (storageAccessDelegate.value == StorageAccess.Denied) {
            // On Android 14 or later, the list is the user-selected visual permission plus
            // READ_MEDIA_IMAGES. On API 33 or 34 it is READ_MEDIA_IMAGES alone, and below 33 it is
            // READ_EXTERNAL_STORAGE.
            val permizz = buildList {
                if (isAndroid14OrLater())
                    add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    add(Manifest.permission.READ_MEDIA_IMAGES)
                else
                    add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            requestPermissions.launch(permizz.toTypedArray())
        } else {
            // A null access does nothing; Full or Partial dispatches FetchData with that value.
            storageAccessDelegate.value?.let {
                fragment.dispatchViewIntent(ImageGalleryViewIntent.FetchData(it))
            }
        }
    }
}

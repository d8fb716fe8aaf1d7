/*
 * Handles the camera permission result. When granted, it dispatches CameraButtonClick so capture
 * starts; when denied, it finishes the hosting activity.
 */
package it.subito.imagepickercompose.impl.album

import androidx.activity.result.ActivityResultCallback

class PermissionResultCallback(
    private val fragment: ImagePickerAlbumFragment
) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(granted: Boolean) {
        if (granted) {
            fragment.dispatchViewIntent(ImagePickerAlbumViewIntent.CameraButtonClick)
        } else {
            fragment.requireActivity().finish()
        }
    }
}

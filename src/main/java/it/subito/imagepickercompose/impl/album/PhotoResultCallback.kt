/*
 * Handles the camera activity result. Only RESULT_OK dispatches PhotoAcquired, so a cancelled
 * capture never reaches capturePhoto and its pending state stays in place.
 */
package it.subito.imagepickercompose.impl.album

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class PhotoResultCallback(
    private val fragment: ImagePickerAlbumFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            fragment.dispatchViewIntent(ImagePickerAlbumViewIntent.PhotoAcquired)
        }
    }
}

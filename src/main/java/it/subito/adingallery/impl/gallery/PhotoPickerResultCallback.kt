/*
 * Passes the picker's activity result to the gallery model as NewPhotosRetrieved, carrying the
 * result Intent, which may be null.
 */
package it.subito.adingallery.impl.gallery

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal class PhotoPickerResultCallback(
    private val fragment: GalleryFragment,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Results with any other code are dropped without notice.
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.dispatchViewIntent(GalleryViewIntent.NewPhotosRetrieved(result.data))
        }
    }
}

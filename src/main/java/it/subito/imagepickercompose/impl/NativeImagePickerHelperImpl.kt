/*
 * Checks whether the system photo picker exists and builds its launch intent, limited to images,
 * for single or multiple selection depending on the free slots.
 */
package it.subito.imagepickercompose.impl

import android.content.Context
import android.content.Intent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class NativeImagePickerHelperImpl(private val appContext: Context) : ImagePickerIntentFactory {

    override fun isAvailable(context: Context): Boolean {
        // The context argument is ignored; the check always uses the stored application context.
        return ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(appContext)
    }

    override fun createIntent(remainingSlots: Int): Intent {
        // More than one slot uses the multi-select contract, which requires a limit above one; one
        // slot or fewer falls back to single selection.
        val pickerLauncher = if (remainingSlots > 1) {
            ActivityResultContracts.PickMultipleVisualMedia(remainingSlots)
        } else {
            ActivityResultContracts.PickVisualMedia()
        }
        return pickerLauncher.createIntent(
            appContext,
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
        )
    }
}

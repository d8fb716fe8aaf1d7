/*
 * Handles a permission result by fetching data for the current storage access.
 */
package it.subito.imagepickercompose.impl.gallery

import androidx.compose.runtime.State

internal class StorageAccessMapListener(
    private val storageAccessState: State<StorageAccess?>,
    private val fragment: ImageGalleryFragment
) : (Map<String, Boolean>) -> Unit {

    /**
     * The individual grants in the map are ignored; only the current state decides, and null or
     * Denied dispatches nothing.
     */
    override fun invoke(map: Map<String, Boolean>) {
        storageAccessState.value?.let {
            if (it != StorageAccess.Denied) {
                fragment.dispatchViewIntent(ImageGalleryViewIntent.FetchData(it))
            }
        }
    }
}

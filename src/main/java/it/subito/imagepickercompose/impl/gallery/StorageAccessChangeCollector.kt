/*
 * Triggers a reload when the storage access has changed from a known earlier value to Full or
 * Partial.
 */
package it.subito.imagepickercompose.impl.gallery

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class StorageAccessChangeCollector(
    private val oldStorageAccessDelegate: MutableState<StorageAccess?>,
    private val storageAccessDelegate: State<StorageAccess?>,
    private val fragment: ImageGalleryFragment
) {
    operator fun invoke() {
        // Old Denied and new Partial dispatches FetchData(Partial). A null old value, an unchanged
        // value or a new Denied dispatches nothing. oldStorageAccessDelegate is only read here.
        if (oldStorageAccessDelegate.value != null && storageAccessDelegate.value != oldStorageAccessDelegate.value) {
            if ((storageAccessDelegate.value == StorageAccess.Full || storageAccessDelegate.value == StorageAccess.Partial)) {
                storageAccessDelegate.value?.let {
                    fragment.dispatchViewIntent(ImageGalleryViewIntent.FetchData(it))
                }
            }
        }
    }
}

/*
 * On each resume of the observed lifecycle, re-reads storage access from the fragment's provider
 * and publishes it as the produced state, keeping the previous value.
 */
package it.subito.imagepickercompose.impl.gallery

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class StorageAccessResumeObserver(
    private val scope: ProduceStateScope<StorageAccess>,
    private val fragment: ImageGalleryFragment,
    private val oldStorageAccess: MutableState<StorageAccess?>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // This must run before the next line, or the old slot would receive the new value.
            oldStorageAccess.value = scope.value
            scope.value = fragment.storageAccessProvider.checkStorageAccess()
        }
    }
}

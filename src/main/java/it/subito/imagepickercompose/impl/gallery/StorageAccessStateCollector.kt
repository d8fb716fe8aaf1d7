/*
 * Drives a produced StorageAccess state from lifecycle resumes: it attaches a
 * StorageAccessResumeObserver, suspends until the producer is disposed, and then removes the
 * observer so later resumes no longer write the state.
 */
package it.subito.imagepickercompose.impl.gallery

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.LifecycleOwner

/** Subscribe to resume events and refresh storage access media permission state */
internal suspend fun ProduceStateScope<StorageAccess>.collectStorageAccess(
    lifecycleOwner: LifecycleOwner,
    fragment: ImageGalleryFragment,
    oldStorageAccess: MutableState<StorageAccess?>,
) {
    val observer = StorageAccessResumeObserver(this, fragment, oldStorageAccess)
    // Lifecycle replays events up to the current state on registration, so an already resumed
    // owner triggers an immediate refresh.
    lifecycleOwner.lifecycle.addObserver(observer)

    awaitDispose {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}

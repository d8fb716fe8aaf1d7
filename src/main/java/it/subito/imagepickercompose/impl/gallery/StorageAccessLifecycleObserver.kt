/*
 * Rechecks storage access each time the lifecycle reaches ON_RESUME and publishes whether access
 * is partial on Android 14 or later; other lifecycle events are ignored.
 */
package it.subito.imagepickercompose.impl.gallery

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import it.subito.imagepickercompose.impl.SdkVersionKt.isAndroid14OrLater

internal class StorageAccessLifecycleObserver(
    private val fragment: ImageGalleryFragment,
    private val scope: ProduceStateScope<Boolean>
) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            val result = fragment.storageAccessProvider.checkStorageAccess()
            // False whenever the device is below Android 14, even if access is Partial.
            scope.value = isAndroid14OrLater() && result == StorageAccess.Partial
        }
    }
}

package it.subito.imagepickercompose.impl.gallery

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.LifecycleOwner

/** Registers a lifecycle observer for the media access notification and removes it when disposed */
internal suspend fun ProduceStateScope<Boolean>.collectMediaAccess(
    lifecycleOwner: LifecycleOwner,
    fragment: ImageGalleryFragment,
) {
    val observer = StorageAccessLifecycleObserver(fragment, this)
    lifecycleOwner.lifecycle.addObserver(observer)

    // Suspends until the producer leaves composition; the task then removes the observer so it
    // cannot outlive the state.
    awaitDispose(
        onDispose = RemoveLifecycleObserverTask(this, lifecycleOwner, observer)
    )
}

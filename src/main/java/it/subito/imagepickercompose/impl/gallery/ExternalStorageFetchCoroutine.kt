/*
 * Runs the device query on the IO dispatcher and awaits it. On a Right result, it replaces the
 * cached images with the new list and rebuilds folders from them.
 */
package it.subito.imagepickercompose.impl.gallery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun ImageGalleryDataSourceImpl.fetchImagesFromExternalStorage(scope: CoroutineScope) =
    scope
        .async(dispatcherProvider.ioDispatcher + coroutineScope) {
            fetchImagesFromDevice()
        }.await().map { retrievedImages ->
            images.clear()
            folders.clear()

            images.addAll(retrievedImages)

            folderListFromImages(retrievedImages)
        }

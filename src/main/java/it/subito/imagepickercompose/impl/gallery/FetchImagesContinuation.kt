/*
 * Fetches the images for the given storage access and, on success, stores in the view state one
 * image per bucket id as the folder list. Either outcome hides the loader.
 */
package it.subito.imagepickercompose.impl.gallery

import app.core.Either
import app.gallery.ImageFolder

internal suspend fun ImageGalleryModelImpl.FetchImagesContinuation(
    storageAccess: StorageAccess
) {
    val result = dataSource.fetchImages(storageAccess)
    // A Left result only clears showLoader and leaves the rest of viewState untouched.
    if (result is Either.Right) {
        val images = result.value
        val imageFolders = mutableListOf<ImageFolder>()
        val uniqueFolders = mutableSetOf<Long>()
        for (image in images) {
            // add returns false for a bucket id already seen, so images with ids 5, 5 and 7 keep
            // only the first 5 and the 7.
            if (uniqueFolders.add(image.bucketId)) {
                imageFolders.add(image)
            }
        }
        viewState = viewState.copy(folders = imageFolders, showLoader = false)
    } else {
        viewState = viewState.copy(showLoader = false)
    }
}

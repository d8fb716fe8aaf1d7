/*
 * Contract for loading image folders under a storage access and for dropping cached results.
 */
package it.subito.imagepickercompose.impl.gallery

import app.core.Either
import app.gallery.ImageFolder

interface ImageGalleryDataSource {
    fun invalidateCache()

    suspend fun fetchImagesFromExternalStorage(storageAccess: StorageAccess): Either<Throwable, List<ImageFolder>>
}

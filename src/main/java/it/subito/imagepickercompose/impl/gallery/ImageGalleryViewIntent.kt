/*
 * Gallery user intents: fetch folders for a storage access, optionally clearing the cache first,
 * or open a clicked album.
 */
package it.subito.imagepickercompose.impl.gallery

import app.gallery.ImageFolder
import app.mvi.ViewIntent

sealed class ImageGalleryViewIntent : ViewIntent {
    data class FetchData(
        val storageAccess: StorageAccess,
        val invalidateCache: Boolean = false,
    ) : ImageGalleryViewIntent()

    data class OnAlbumClick(val folder: ImageFolder) : ImageGalleryViewIntent()
}

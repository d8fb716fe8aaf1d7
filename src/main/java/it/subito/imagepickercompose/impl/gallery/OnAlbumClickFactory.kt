/*
 * Turns a clicked ImageFolder into an OnAlbumClick view intent; one shared instance is enough
 * because it keeps no state.
 */
package it.subito.imagepickercompose.impl.gallery

import app.gallery.ImageFolder

internal class OnAlbumClickFactory : (ImageFolder) -> ImageGalleryViewIntent.OnAlbumClick {
    override fun invoke(folder: ImageFolder): ImageGalleryViewIntent.OnAlbumClick {
        return ImageGalleryViewIntent.OnAlbumClick(folder)
    }

    companion object {
        val FACTORY = OnAlbumClickFactory()
    }
}

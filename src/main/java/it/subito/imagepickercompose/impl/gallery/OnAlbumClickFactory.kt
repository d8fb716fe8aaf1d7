package it.subito.imagepickercompose.impl.gallery

import it.subito.imagepickercompose.impl.gallery.model.Folder

internal class OnAlbumClickFactory : (Folder) -> ImageGalleryViewIntent.OnAlbumClick {
    override fun invoke(folder: Folder): ImageGalleryViewIntent.OnAlbumClick {
        return ImageGalleryViewIntent.OnAlbumClick(folder)
    }

    companion object {
        /**
         * The factory holds no state, so one shared instance serves all callers.
         */
        val FACTORY = OnAlbumClickFactory()
    }
}

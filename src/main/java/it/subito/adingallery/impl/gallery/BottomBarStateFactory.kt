/*
 * Builds a new PhotoGalleryAdapter from the fragment's current view-state limit, and wires the
 * delete, add and swap callbacks back to the same fragment.
 */
package it.subito.adingallery.impl.gallery

import app.gallery.adapter.PhotoGalleryAdapter

internal class BottomBarStateFactory(
    private val fragment: GalleryFragment,
) : () -> PhotoGalleryAdapter {
    override fun invoke(): PhotoGalleryAdapter {
        // The limit falls back to 0 while no view state has been published.
        val gallerySize = fragment.model.viewStateSource.value?.limit ?: 0
        return PhotoGalleryAdapter(
            limit = gallerySize,
            photoDeletedListener = PhotoDeletedHandler(fragment),
            newPhotosAddedListener = NewPhotosAddedCallback(fragment),
            gallerySwapListener = GallerySwapCallback(fragment),
        )
    }
}

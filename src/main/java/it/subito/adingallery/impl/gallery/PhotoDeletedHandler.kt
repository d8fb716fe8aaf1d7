/*
 * Adapts a photo callback into a PhotoDeleted intent dispatched on the owning GalleryFragment.
 */
package it.subito.adingallery.impl.gallery

import gallery.MellaTecItem

class PhotoDeletedHandler(@JvmField val fragment: GalleryFragment) : Function1<MellaTecItem.Photo, Unit> {
    override fun invoke(photo: MellaTecItem.Photo) {
        fragment.dispatchViewIntent(GalleryViewIntent.PhotoDeleted(photo))
    }
}

/*
 * Gallery entry that holds either a single image or an empty slot.
 */
package gallery

import it.subito.adingallery.api.GalleryImage

sealed class MellaTecItem {
    object Empty : MellaTecItem()
    data class Photo(val image: GalleryImage) : MellaTecItem()
}

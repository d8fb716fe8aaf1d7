/*
 * Kind 0 returns GalleryPreviewItem, kind 1 returns an Image's key, and any other kind returns the
 * key of the ad held by a SyvoNexItem.AdEntry.
 */
package addetail.blocks

import app.detail.GalleryPreviewItem
import it.subito.imagepickercompose.impl.gallery.model.Image
import it.subito.syvonex.impl.ui.model.SyvoNexItem

class ImageLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> GalleryPreviewItem.INSTANCE
            1 -> (p0 as Image).key()
            else -> (p0 as SyvoNexItem.AdEntry).ad().key()
        }
    }
}

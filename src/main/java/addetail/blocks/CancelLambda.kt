/*
 * Kind 0 returns GalleryPreviewItem, 1 cancels the given coroutine Job with no cause, 2 returns
 * Unit, and any other kind returns a TouchPoint's page.
 */
package addetail.blocks

import app.detail.GalleryPreviewItem
import app.branotix.TouchPoint
import kotlinx.coroutines.Job

class CancelLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> GalleryPreviewItem.INSTANCE
            1 -> {
                (p0 as Job).cancel(null)
                Unit
            }
            2 -> Unit
            else -> (p0 as TouchPoint).page
        }
    }
}

/*
 * Lets the user reorder gallery photos by dragging them in any of four directions, while the
 * header item can neither move nor receive drops. When an item is picked up, it is dimmed,
 * enlarged, and has its delete and cover controls hidden. When it is released, its full alpha and
 * scale are restored. Each accepted move is sent to the adapter as a swap of two adapter
 * positions, and the owner learns the dragging state through draggingStatusCallback.
 */
package gallery2

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.gallery.adapter.PhotoGalleryAdapter
import app.gallery.adapter.PhotoItemType
import app.gallery.adapter.PhotoViewHolder
import it.subito.adingallery.impl.view.ItemPhoto

internal class GalleryDragCallback(
    private val adapter: PhotoGalleryAdapter,
    private val draggingStatusCallback: (Boolean) -> Unit
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Returning 0 for the header disables any drag of it, and swipe flags are always 0.
        return if (viewHolder.itemViewType != PhotoItemType.HEADER.type) {
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            makeMovementFlags(dragFlags, 0)
        } else 0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning true tells ItemTouchHelper that the swap happened. A header target is refused,
        // so nothing can be dropped above or onto it.
        return if (target.itemViewType != PhotoItemType.HEADER.type) {
            adapter.dispatchSwap(
                viewHolder.absoluteAdapterPosition,
                target.absoluteAdapterPosition
            )
            true
        } else false
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        if (viewHolder is PhotoViewHolder) {
            with(viewHolder.itemView) {
                alpha = REMOVE_ITEM_ALPHA
                animate().scaleX(REMOVE_ITEM_SCALE).scaleY(REMOVE_ITEM_SCALE)
                (this as? ItemPhoto)?.makeDeleteInvisible()
                // Only the item at adapter position 1 gets its cover control hidden here.
                if (viewHolder.absoluteAdapterPosition == FIRST_IMAGE_POSITION) {
                    (this as? ItemPhoto)?.makeCoverInvisible()
                }
            }
            viewHolder.itemView.alpha = REMOVE_ITEM_ALPHA
        }
        draggingStatusCallback(false)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder is PhotoViewHolder) {
            with(viewHolder.itemView) {
                alpha = ADD_ITEM_ALPHA
                animate().scaleX(ADD_ITEM_SCALE).scaleY(ADD_ITEM_SCALE)
                (this as? ItemPhoto)?.hideDeleteAndCover()
            }
            viewHolder.itemView.alpha = ADD_ITEM_ALPHA
        }
        // The callback fires on every selection change, including the one ItemTouchHelper reports
        // with a null holder.
        draggingStatusCallback(true)
        super.onSelectedChanged(viewHolder, actionState)
    }

    // Swiping is disabled in getMovementFlags
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    companion object {
        private const val REMOVE_ITEM_ALPHA = 1f
        private const val REMOVE_ITEM_SCALE = 1f
        private const val ADD_ITEM_ALPHA = 0.8F
        private const val ADD_ITEM_SCALE = 1.08f
        private const val FIRST_IMAGE_POSITION = 1
    }
}

package app.gallery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gallery.MellaTecItem
import it.subito.adingallery.impl.R
import it.subito.adingallery.impl.view.ItemPhoto
import it.subito.common.ui.widget.CactusTextView

/**
 * The gallery's grid: the header (the grid's [MellaTecItem.Empty], position 0) tells the photo limit; each photo
 * after it is a [PhotoViewHolder], the first of them the cover. A drag moves the cell at once and reports the move;
 * the list the model then sends back is the same and changes nothing. A longer list reports the photos added.
 */
class PhotoGalleryAdapter(
    private val limit: Int,
    private val photoDeletedListener: (MellaTecItem.Photo) -> Unit,
    private val newPhotosAddedListener: () -> Any?,
    private val gallerySwapListener: (Int, Int) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<MellaTecItem>()

    fun submitList(list: List<MellaTecItem>) {
        if (list == items) return
        val added = items.isNotEmpty() && list.size > items.size
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
        if (added) newPhotosAddedListener()
    }

    fun dispatchSwap(from: Int, to: Int) {
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
        gallerySwapListener(from, to)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) =
        if (items[position] is MellaTecItem.Photo) PhotoItemType.PHOTO.type else PhotoItemType.HEADER.type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == PhotoItemType.PHOTO.type) {
            PhotoViewHolder(ItemPhoto(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) })
        } else {
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gallery_header, parent, false)) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is PhotoViewHolder && item is MellaTecItem.Photo) {
            holder.bind(item, position == 1, photoDeletedListener)
        } else {
            (holder.itemView as CactusTextView).text = holder.itemView.resources.getString(R.string.gallery_header, limit)
        }
    }
}

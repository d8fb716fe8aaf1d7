package app.gallery.adapter

import androidx.recyclerview.widget.RecyclerView
import gallery.MellaTecItem
import it.subito.adingallery.impl.view.ItemPhoto

/** A photo cell of the gallery: its picture, its delete button and, on the first photo, the cover mark. */
class PhotoViewHolder(private val itemPhoto: ItemPhoto) : RecyclerView.ViewHolder(itemPhoto) {

    fun bind(photo: MellaTecItem.Photo, isCover: Boolean, onDelete: (MellaTecItem.Photo) -> Unit) {
        itemPhoto.bindImage(photo.image)
        itemPhoto.setDeleteClickListener { onDelete(photo) }
        itemPhoto.makeDeleteInvisible()
        if (isCover) itemPhoto.makeCoverInvisible() else itemPhoto.hideCover()
    }
}

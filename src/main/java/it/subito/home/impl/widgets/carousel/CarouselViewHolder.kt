/*
 * Shows one carousel slide as a rounded image and forwards each click, with the element and its
 * adapter position, to the click listener.
 */
package it.subito.home.impl.widgets.carousel

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings3.ImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import cactus.tokens.Corners
import it.subito.home.impl.R

class CarouselViewHolder(
    private val binding: ImageBinding,
    private val onElementClick: ElementClickListener
) : RecyclerView.ViewHolder(binding.rootImageView) {
    fun bind(element: CarouselElement) {
        // The image is cropped to fill the view before the rounded corners are cut, and the
        // placeholder shows until loading ends.
        Glide.with(itemView.context)
            .`as`(Drawable::class.java)
            .load(Uri.parse(element.imageUrl))
            .placeholder(R.drawable.placeholder_2ad)
            .transform(CenterCrop(), RoundedCorners(Corners(itemView.resources).cornerRadius))
            .into(binding.rootImageView)

        binding.rootImageView.contentDescription = element.description

        // The listener is replaced on every bind so it carries the current element. The position
        // is read at click time, and RecyclerView returns NO_POSITION if the holder is no longer
        // bound.
        binding.rootImageView.setOnClickListener { handleElementClick(this@CarouselViewHolder, element) }
    }

    companion object {
        fun handleElementClick(holder: CarouselViewHolder, element: CarouselElement) {
            holder.onElementClick.invoke(element, holder.absoluteAdapterPosition)
        }
    }
}

/*
 * Inflates one rating row and binds a Rating2 to it, looking up the image and title views lazily
 * the first time they are used.
 */
package com.fenlelia.trust.feedback.input.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.common.util.lazyFindView
import kotlin.Lazy

/**
 * Maps a [Rating2] object into a UI view inside a RecyclerView.
 */
internal class RatingViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.ui_trust__rating2, parent, false)) {

    private val imageView: Lazy<ImageView> = lazyFindView(
        R.id.ui_trust__rating_image_view, itemView)

    private val titleView: Lazy<TextView> = lazyFindView(
        R.id.ui_trust__rating_title, itemView)

    fun bind(rating: Rating2) {
        // Draws a fresh mutated copy from the drawable's constant state, so changes to this row's
        // image do not alter the shared source drawable; if there is no constant state, the image
        // is cleared.
        imageView.value.setImageDrawable(rating.image.constantState?.newDrawable()?.mutate())
        titleView.value.visibility = if (rating.hasTitle()) View.VISIBLE else View.GONE
        titleView.value.text = rating.title
        itemView.isSelected = rating.isSelected
        imageView.value.contentDescription = rating.contentDescription
    }
}

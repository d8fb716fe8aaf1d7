/*
 * Holds one selectable rating option, with its image, optional title and accessibility text, as an
 * immutable list item.
 */
package com.fenlelia.trust.feedback.input.ui

import android.graphics.drawable.Drawable

data class Rating2(
    val id: Int,
    val image: Drawable,
    val title: String?,
    val isSelected: Boolean,
    val contentDescription: String,
) {

    fun hasTitle(): Boolean = title != null

    override fun toString(): String =
        "Rating(id=$id, image=$image, title=$title, isSelected=$isSelected, contentDescription=$contentDescription)"

}

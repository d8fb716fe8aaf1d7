/*
 * Sets every corner to ShapeAppearanceModel.PILL in init, after the superclass has read its
 * attributes, so this shape replaces any shape set in XML.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel

/** A partner's picture, shown as a circle. */
class AvatarImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ShapeableImageView(context, attrs) {

    init {
        shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(ShapeAppearanceModel.PILL)
            .build()
    }
}

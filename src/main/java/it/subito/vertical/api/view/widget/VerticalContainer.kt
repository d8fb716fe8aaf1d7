/*
 * Constraint layout with a fixed background drawable that is tinted twice over. Construction tints
 * it with the Cactus background color, and each onVerticalChanged call then tints it with that
 * vertical's lite color.
 */
package it.subito.vertical.api.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener
import cactus.tokens.toCactusColors
import it.subito.vertical.api.Vertical

class VerticalContainer : ConstraintLayout, VerticalListener {

    constructor(c: Context) : super(c)

    constructor(c: Context, a: AttributeSet) : super(c, a)

    constructor(c: Context, a: AttributeSet, i: Int) : super(c, a, i)

    init {
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
        setBackgroundResource(2131231434)
        // Set after bind, so this default tint holds until the next onVerticalChanged call.
        backgroundTintList = ColorStateList.valueOf(resources.toCactusColors().backgroundColor)
    }

    override fun onVerticalChanged(vertical: Vertical) {
        backgroundTintList =
            ColorStateList.valueOf(VerticalColorResolver.getVerticalLiteColor(resources, vertical))
    }
}

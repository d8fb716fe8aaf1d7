/*
 * Image view that tints its drawable with the color of a stored vertical. SRC_IN keeps the image's
 * alpha but replaces its colors with that single color.
 */
package it.subito.vertical.api.view.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener
import it.subito.vertical.api.Vertical

class VerticalImageView : AppCompatImageView, VerticalListener {

    /**
     * Read by updateTint; stays Subito until onVerticalChanged stores another value.
     */
    private var vertical: Vertical = Vertical.Subito

    constructor(c: Context) : super(c)

    constructor(c: Context, a: AttributeSet) : super(c, a)

    constructor(c: Context, a: AttributeSet, i: Int) : super(c, a, i)

    init {
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
        updateTint()
    }

    private fun updateTint() {
        setColorFilter(
            VerticalColorResolver.colorOf(resources, vertical),
            PorterDuff.Mode.SRC_IN
        )
    }

    override fun onVerticalChanged(vertical: Vertical) {
        // Stored before updateTint, because updateTint reads this field and not the argument.
        this.vertical = vertical
        updateTint()
    }
}

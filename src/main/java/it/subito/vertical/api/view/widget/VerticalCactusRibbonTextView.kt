/*
 * Ribbon text view whose background tint follows the active vertical, using the base class colour
 * until a vertical is known.
 */
package it.subito.vertical.api.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.ColorInt
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener
import it.subito.common.ui.widget.CactusRibbonTextView
import it.subito.vertical.api.Vertical

class VerticalCactusRibbonTextView : CactusRibbonTextView, VerticalListener {

    /**
     * The last vertical received; while it is null, resolveBackgroundColor returns the base class
     * colour.
     */
    private var vertical: Vertical? = null

    /**
     * The shorter constructors chain to the three-argument one, so registration with
     * VerticalColorResolver runs once whichever constructor is used.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
    }

    override fun onVerticalChanged(vertical: Vertical) {
        this.vertical = vertical
        // The vertical is stored before tinting because resolveBackgroundColor reads the field.
        backgroundTintList = ColorStateList.valueOf(resolveBackgroundColor())
    }

    @ColorInt
    override fun resolveBackgroundColor(): Int {
        return vertical
            ?.let { VerticalColorResolver.colorOf(resources, it) }
            ?: super.resolveBackgroundColor()
    }
}

/*
 * Draws one star as an outline drawable with a filled drawable on top, clipped horizontally from
 * the start edge. The clip follows a fraction from 0 to 1 set through setFraction.
 * setFilledDrawable swaps the fill image. Both setters invalidate so onDraw repaints with the new
 * state.
 */
package it.subito.trust.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

class StarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val emptyStar = ResourcesCompat.getDrawable(resources, R.drawable.ic_star_outline, null)
    /**
     * Wrapped in a ClipDrawable so that only a leading share of the fill image is painted.
     */
    private var filledStar: ClipDrawable
    /**
     * Share of the star to fill, where 0 is empty and 1 is full. It is read only in onDraw.
     */
    private var fraction: Float = 0f

    init {
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_star_filled_yellow, null)
        filledStar = ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL)

        setWillNotDraw(false)
    }

    fun setFilledDrawable(@DrawableRes drawableRes: Int) {
        val drawable = ResourcesCompat.getDrawable(resources, drawableRes, null)
        // Rebuilt with the same start gravity and horizontal clip as in init, so partial fills
        // keep working after the swap.
        filledStar = ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL)
        invalidate()
    }

    /**
     * @param  value   [0-1] filled percentage
     * */
    fun setFraction(value: Float) {
        this.fraction = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        emptyStar?.apply {
            // Bounds come from the drawable's intrinsic size, not from the view's measured size.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        emptyStar?.draw(canvas)

        with(filledStar) {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            // ClipDrawable levels run from 0 to 10000, so a fraction of 0.5 gives level 5000 and
            // shows the left half of the fill.
            level = (fraction * 10000).toInt()
        }
        filledStar.draw(canvas)
    }
}

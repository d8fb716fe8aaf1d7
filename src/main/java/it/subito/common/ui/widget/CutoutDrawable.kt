/*
 * A GradientDrawable that draws its normal shape and then clears a rectangle from it, leaving a
 * transparent hole whose position updateBounds sets. The clear uses a DST_OUT paint inside an
 * offscreen layer, so only this drawable's own pixels are removed.
 */
package it.subito.common.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.View

class CutoutDrawable : GradientDrawable() {

    private val paint = Paint()
    private val bounds = RectF()

    /**
     * Save count returned by saveLayer on software canvases, used to restore the canvas after
     * drawing.
     */
    private var saveLayerId = 0

    init {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = 0xFFFFFFFF.toInt()
        // DST_OUT clears the painted rect from what is already drawn, leaving a hole
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    fun updateBounds(left: Float, top: Float, right: Float, bottom: Float) {
        bounds.set(left, top, right, bottom)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {

        // Requires the drawable's callback to be its host View; a missing or non-View callback
        // makes this cast throw.
        val view = callback as View

        // The cutout needs an offscreen layer, otherwise DST_OUT also clears what lies below
        if (canvas.isHardwareAccelerated) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            saveLayerId = canvas.saveLayer(
                    0f,
                    0f,
                    canvas.width.toFloat(),
                    canvas.height.toFloat(),
                    null)
        }

        super.draw(canvas)

        // The opaque white source at full alpha makes DST_OUT erase the whole rect.
        canvas.drawRect(bounds, paint)

        if (!canvas.isHardwareAccelerated) {
            canvas.restoreToCount(saveLayerId)
        }
    }
}

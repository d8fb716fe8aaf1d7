/*
 * Draws a rounded-rectangle badge with bold, centered text. Its size and colors come from optional
 * resource ids. The constructor resolves each given id once, keeps paint defaults or a zero
 * intrinsic size for ids left null, and measures the text height used to center the text. The
 * nested builder collects the context, text and ids; build returns null unless both context and
 * text are set. Alpha and color filter changes reach the text paint only.
 */
package app.ui.badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat


class BadgeDrawable(
        context: Context,
        private val text: String,
        textSizeDimen: Int?,
        colourRes: Int?,
        backgroundWidthDimen: Int?,
        backgroundHeightDimen: Int?,
        backgroundColourRes: Int?
) : Drawable() {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textHeight: Int
    /**
     * Used only as the x and y corner radius of the background in draw, read from a fixed
     * dimension.
     */
    private val padding: Int = context.resources.getDimension(R.dimen.mpr_12).toInt()
    /**
     * Stays 0 when no dimension is given, so the drawable reports no preferred size and fills
     * whatever bounds it is given.
     */
    private var intrinsicWidth = 0
    private var intrinsicHeight = 0

    init {
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        if (colourRes != null) {
            textPaint.color = ContextCompat.getColor(context, colourRes)
        }

        if (textSizeDimen != null) {
            textPaint.textSize = context.resources.getDimension(textSizeDimen)
        }

        if (backgroundColourRes != null) {
            backgroundPaint.color = ContextCompat.getColor(context, backgroundColourRes)
        }

        if (backgroundWidthDimen != null) {
            intrinsicWidth = context.resources.getDimension(backgroundWidthDimen).toInt()
        }

        if (backgroundHeightDimen != null) {
            intrinsicHeight = context.resources.getDimension(backgroundHeightDimen).toInt()
        }

        // Measured once, because the text is fixed for the drawable's lifetime.
        val textBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        textHeight = textBounds.height()
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val boundsF = RectF(bounds)

        // draws background
        canvas.drawRoundRect(boundsF, padding.toFloat(), padding.toFloat(), backgroundPaint)

        // draws text
        val count = canvas.save()
        // With CENTER alignment, x is the horizontal middle. The y value is a baseline, so adding
        // half the text height centers the glyphs roughly. For example, centerY 20 and textHeight
        // 14 give a baseline of 27. The halving is integer division.
        canvas.drawText(
                text,
                0,
                text.length,
                bounds.centerX().toFloat(),
                bounds.centerY().toFloat() + textHeight / 2,
                textPaint
        )
        canvas.restoreToCount(count)
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        return intrinsicWidth
    }

    /**
     * Translucent because the rounded corners leave transparent pixels.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * The background paint keeps its own alpha, so fading affects only the text.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
    }

    data class Builder(
            private var context: Context? = null,
            private var text: String? = null,
            private var textSizeDimen: Int? = null,
            private var colourRes: Int? = null,
            private var backgroundWidthDimen: Int? = null,
            private var backgroundHeightDimen: Int? = null,
            private var backgroundColourRes: Int? = null
    ) {

        /**
         * Missing context or text gives null instead of an exception; every other field may stay
         * null.
         */
        fun build(): BadgeDrawable? {
            val context = this.context
            val text = this.text
            return if (context == null || text == null) {
                null
            } else BadgeDrawable(
                    context,
                    text,
                    textSizeDimen,
                    colourRes,
                    backgroundWidthDimen,
                    backgroundHeightDimen,
                    backgroundColourRes
            )
        }

        fun setContext(context: Context) {
            this.context = context
        }

        fun setText(text: String) {
            this.text = text
        }

        fun setBackgroundWidthDimen(@DimenRes backgroundWidthDimen: Int?) {
            this.backgroundWidthDimen = backgroundWidthDimen
        }

        fun setBackgroundHeightDimen(@DimenRes backgroundHeightDimen: Int?) {
            this.backgroundHeightDimen = backgroundHeightDimen
        }

        /**
         * Takes no argument and always applies the same fixed text-size dimension.
         */
        fun setTextSizeDimen() {
            textSizeDimen = R.dimen.mpr_16
        }

        /**
         * Always sets white text.
         */
        fun setColourRes() {
            colourRes = R.color.white
        }

        /**
         * Always sets an orange background.
         */
        fun setBackgroundColourRes() {
            backgroundColourRes = R.color.orange
        }
    }
}

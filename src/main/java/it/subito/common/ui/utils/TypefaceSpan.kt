/*
 * Applies a custom font to a span of text while keeping the paint's current bold or italic style.
 */
package it.subito.common.ui.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(private val font: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        // A paint with no typeface counts as NORMAL. Drawing and measuring use the same rule, so
        // the glyphs fit the measured width.
        val previousFontStyle = textPaint.typeface?.style ?: Typeface.NORMAL
        textPaint.typeface = Typeface.create(font, previousFontStyle)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        val previousFontStyle = textPaint.typeface?.style ?: Typeface.NORMAL
        textPaint.typeface = Typeface.create(font, previousFontStyle)
    }
}

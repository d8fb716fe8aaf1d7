/*
 * Styling helpers for views: showing a tip highlight above a feedback badge, applying an optional
 * font style to text, and tinting drawables. A null font style, or a null part of one, leaves that
 * property of the text unchanged, and a null tint leaves the drawable untouched.
 */
package com.fenlelia.trust.common.util

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.fenlelia.trust.common.ui.highlight.HighlightDefaults
import com.fenlelia.trust.common.ui.highlight.TrustHighlight
import com.fenlelia.trust.feedback.output.publiclisting.PublicFeedbackBadgeView
import typography.FontStyle

internal fun PublicFeedbackBadgeView.showBadgeTip(
    tip: String,
    @StyleRes hintStyle: Int?,
    @ColorInt primaryColor: Int?
) {
    val highlight = TrustHighlight.Builder(context).let { builder ->
        builder.setStyle(hintStyle)
        builder.setText(tip)
        builder.setAnchor(this)
        builder.setConfig(HighlightDefaults.defaultConfig())
        builder.build()
    }
    highlight.doOnShow {
        // The primary colour is applied to links only when no hint style was given, and only once
        // the highlight is shown.
        if (hintStyle == null && primaryColor != null) {
            val textView = it.contentView.findViewById<TextView>(android.R.id.text1)
            textView?.setLinkTextColor(primaryColor)
        }
    }
    highlight.show(this, TrustHighlight.HighlightPosition.TOP)
}

internal fun TextView.applyTextStyle(style: FontStyle?) {
    val typeface: Typeface? = style?.typeface
    val textSize = style?.size
    val color = style?.color
    // The typeface is not applied in the layout editor's edit mode.
    if (typeface != null && !isInEditMode) {
        this.typeface = typeface
    }
    if (textSize != null) {
        // The style's size is taken as raw pixels rather than sp, so the font scale setting does
        // not scale it again.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }
    if (color != null) {
        this.setTextColor(color)
    }
}

internal fun Drawable.tintDrawable(@ColorInt color: Int?) {
    if (color == null) return

    // SRC_IN replaces the colour of every visible pixel with the tint and keeps the drawable's own
    // alpha.
    setColorFilter(
        color,
        PorterDuff.Mode.SRC_IN
    )
}

/*
 * Shows an indeterminate progress bar that fills a FrameLayout, tinted from the TrustLoaderView
 * styled attribute when one is given.
 */
package com.fenlelia.trust.feedback.input.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.AttrRes
import com.fenlelia.trust.feedback.input.R

internal class LoaderView : FrameLayout {

    /**
     * Created by the property initializer, which runs before each constructor body, so
     * applyAttributes can add and tint it.
     */
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyle)

    /**
     * With no attribute set the bar keeps its default color.
     */
    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // The bar fills the loader in both directions.
        progressBar.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(progressBar)

        attrs?.let {
            with(context.theme.obtainStyledAttributes(it, R.styleable.TrustLoaderView, 0, 0)) {
                // Index 0 holds the progress bar color
                if (hasValue(0)) {
                    // SRC_IN paints the given color over the drawable's shape while keeping its
                    // alpha; the transparent fallback is never used because hasValue was checked
                    // first.
                    progressBar.indeterminateDrawable.setColorFilter(
                        getColor(0, Color.TRANSPARENT),
                        PorterDuff.Mode.SRC_IN,
                    )
                }
                // Releases the TypedArray once the color has been read.
                recycle()
            }
        }
    }
}

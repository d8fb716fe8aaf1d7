/*
 * Gives a button a default accent-filled background when its layout sets none, and swaps the
 * background tint and text color whenever the enabled state changes.
 */
package com.fenlelia.trust.feedback.output.shared.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.fenlelia.trust.common.util.resolveColor
import com.fenlelia.trust.common.util.tintDrawable

internal class TrustButton : AppCompatButton {

    /**
     * This constructor skips applyBackground, so buttons created in code get no default
     * background.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyBackground(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        applyBackground(context, attrs)
    }

    private fun applyBackground(context: Context, attrs: AttributeSet?) {
        // Only android:background is read, at index 0; the typed array is recycled before the
        // drawable is used.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background))
        val background = a.getDrawable(0)
        a.recycle()

        if (background == null) {
            // The cast requires trust_btn_default to inflate as a GradientDrawable, and setColor
            // fills it with the theme's colorAccent; the !! throws if resolveColor returns null.
            val defaultBackground =
                ContextCompat.getDrawable(this.context, R.drawable.trust_btn_default) as GradientDrawable
            val resolvedColor = this.context.resolveColor(R.attr.colorAccent)
            defaultBackground.setColor(resolvedColor!!)
            setBackground(defaultBackground)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Enabling clears any tint left by an earlier disable; disabling tints the background with
        // colorDisabled and uses colorError for the text.
        if (enabled) {
            background.clearColorFilter()
            setTextColor(context?.resolveColor(R.attr.colorOnPrimary)!!)
        } else {
            background.tintDrawable(context?.resolveColor(R.attr.colorDisabled))
            setTextColor(context?.resolveColor(R.attr.colorError)!!)
        }
    }
}

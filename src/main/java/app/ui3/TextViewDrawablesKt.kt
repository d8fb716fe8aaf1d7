/*
 * Sets compound drawables on TextViews with intrinsic bounds, choosing which sides are replaced
 * and which are kept.
 */
package app.ui3

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

@Suppress("UNUSED")
fun TextView.setDrawablesRelativeWithDefaults(
    start: Drawable? = null,
    top: Drawable? = null
) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, null, null)
}

@Suppress("UNUSED")
fun AppCompatTextView.setDrawablesWithDefaults(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null
) {
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, null)
}

/**
 * The default arguments read the current drawables when the call is made, so a call passing only
 * start keeps the existing end. compoundDrawablesRelative is ordered start, top, end, bottom,
 * hence indices 0 to 3.
 */
@Suppress("UNUSED")
fun TextView.setDrawablesRelativeKeepingExisting(
    start: Drawable? = compoundDrawablesRelative.getOrNull(0),
    end: Drawable? = compoundDrawablesRelative.getOrNull(2)
) {
    val top = compoundDrawablesRelative.getOrNull(1)
    val bottom = compoundDrawablesRelative.getOrNull(3)
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

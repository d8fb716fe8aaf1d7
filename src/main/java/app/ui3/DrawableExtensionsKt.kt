package app.ui3

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

/**
 * Sets the [color] to this [Drawable] using the [PorterDuff.Mode.SRC_ATOP] Porter-Duff mode.
 *
 * When no [color] is set, the color filter is simply removed.
 *
 * @param color the color tint to apply, `null` removes any existing tint
 */
fun Drawable?.tint(color: Int?) {
    // A null drawable is ignored. SRC_ATOP keeps the drawable's alpha and replaces its color.
    this?.colorFilter = color?.let { color -> PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP) }
}

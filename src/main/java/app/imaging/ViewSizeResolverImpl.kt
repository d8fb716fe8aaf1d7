/*
 * Adapts a view and a padding flag to Coil's ViewSizeResolver, which supplies the size lookup. Two
 * instances are equal when both the view and the flag match.
 */
package app.imaging

import android.view.View
import coil.size.ViewSizeResolver

class ViewSizeResolverImpl<T : View>(
    override val view: T,
    override val subtractPadding: Boolean,
) : ViewSizeResolver<T> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewSizeResolverImpl<*> &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        // Mixes in the flag with the usual 31 multiplier, so equal instances hash alike.
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}

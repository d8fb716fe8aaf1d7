/*
 * A plain view that draws the sticky-header shadow drawable as its background and sizes itself to
 * full width and a small fixed height.
 */
package it.subito.addetail.impl.ui.sticky

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import it.subito.addetail.impl.R

class StickyShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    /**
     * Pixel height from the small-spacing dimension, rounded by getDimensionPixelSize, and reused
     * as the layout height in init.
     */
    val shadowHeight: Int = resources.getDimensionPixelSize(R.dimen.spacing_small)

    init {
        background = ResourcesCompat.getDrawable(resources,
            R.drawable.ic_sticky_header_shadow, null)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, shadowHeight)
    }
}

/*
 * Tints a badge label with the colors of a Vertical, using the base badge colors until a vertical
 * is known. The init block registers the view with VerticalColorResolver, passing itself as both
 * arguments along with the vertical read from its context. Each onVerticalChanged call stores the
 * vertical and reapplies tints through the overridden background and text color getters, which
 * choose colors by tone.
 */
package it.subito.vertical.api.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import cactus.tokens.toCactusColors
import it.subito.common.ui.widget.CactusBadgeTextView
import it.subito.vertical.api.Vertical
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener

class VerticalCactusBadgeTextView : CactusBadgeTextView, VerticalListener {

    /**
     * Null until the first onVerticalChanged call; while it is null, both color getters return the
     * superclass colors.
     */
    private var vertical: Vertical? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        VerticalColorResolver.bind(
            this,
            this,
            VerticalColorResolver.currentVertical(context)
        )
    }

    override fun onVerticalChanged(vertical: Vertical) {
        // Must be set before applyTints runs, because the getters read this field to pick the new
        // colors.
        this.vertical = vertical
        applyTints(getBackgroundColor(), getTextColor())
    }

    /**
     * NEUTRAL and SOLID take the vertical's main color and SOLID_LITE takes its lite color; for
     * example, SOLID_LITE with no vertical yet returns super.getBackgroundColor().
     */
    @ColorInt
    override fun getBackgroundColor(): Int = when(getTone()) {
        CactusBadgeTextView.Tone.NEUTRAL, CactusBadgeTextView.Tone.SOLID ->  vertical?.let {
            VerticalColorResolver.colorOf(resources, it)
        } ?: super.getBackgroundColor()
        CactusBadgeTextView.Tone.SOLID_LITE ->  vertical?.let {
            VerticalColorResolver.getVerticalLiteColor(resources, it)
        } ?: super.getBackgroundColor()
    }

    /**
     * Text color pairs with the background: over the main-color background it uses the onBrand
     * token, and over the lite background it uses the vertical's main color.
     */
    @ColorInt
    override fun getTextColor(): Int {
        return when(getTone()) {
            CactusBadgeTextView.Tone.NEUTRAL, CactusBadgeTextView.Tone.SOLID ->  vertical?.let {
                resources.toCactusColors().onBrand
            } ?: super.getTextColor()
            CactusBadgeTextView.Tone.SOLID_LITE ->  vertical?.let {
                VerticalColorResolver.colorOf(resources, it)
            } ?: super.getTextColor()
        }
    }
}

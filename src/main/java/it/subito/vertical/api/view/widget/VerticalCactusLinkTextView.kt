/*
 * Link text view whose text colour follows the active vertical. Each constructor registers the
 * view with VerticalColorResolver using the vertical of its context, and onVerticalChanged maps
 * that vertical to a colour state list.
 */
package it.subito.vertical.api.view.widget

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.util.AttributeSet
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener
import it.subito.common.ui.widget.CactusLinkTextView
import it.subito.vertical.api.Vertical

class VerticalCactusLinkTextView : CactusLinkTextView, VerticalListener {

    /**
     * All three constructors repeat the same binding, since each calls a different super
     * constructor instead of chaining.
     */
    constructor(context: Context) : super(context) {
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(getContext()))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(getContext()))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(getContext()))
    }

    override fun onVerticalChanged(vertical: Vertical) {
        // Because the when is used as a value, it must cover every Vertical, so a new vertical
        // needs a colour here.
        val color = when (vertical) {
            Vertical.RealEstate -> cactus.R.color.cactus_real_estate_light_blue_4d
            Vertical.Jobs -> cactus.R.color.cactus_jobs_purple_dark
            Vertical.Market -> cactus.R.color.cactus_market_primary_variant
            Vertical.Subito -> cactus.R.color.cactus_subito_blue
            Vertical.Automotive -> cactus.R.color.cactus_automotive_grey
        }
        // A colour state list rather than a single colour, so any state-dependent colours in the
        // resource are kept.
        setTextColor(ResourcesCompat.getColorStateList(resources, color, null))
    }
}

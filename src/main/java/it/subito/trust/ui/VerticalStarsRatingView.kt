/*
 * Adds vertical-dependent star colours to StarsRatingView. At construction it registers itself
 * with VerticalColorResolver for the current vertical. onVerticalChanged then applies a matching
 * fill drawable to every star.
 */
package it.subito.trust.ui

import android.content.Context
import android.util.AttributeSet
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener
import it.subito.vertical.api.Vertical

class VerticalStarsRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StarsRatingView(context, attrs, defStyleAttr), VerticalListener {

    init {
        // This view is passed both as the bound view and as the VerticalListener.
        VerticalColorResolver.bind(
            this,
            this,
            VerticalColorResolver.currentVertical(context)
        )
    }

    override fun onVerticalChanged(vertical: Vertical) {
        getBinding().stars.setStarDrawable(
            when (vertical) {
                Vertical.Automotive -> R.drawable.ic_star_filled_motors
                Vertical.RealEstate -> R.drawable.ic_star_filled_re
                Vertical.Jobs -> R.drawable.ic_star_filled_jobs
                Vertical.Market -> R.drawable.ic_star_filled_market
                Vertical.Subito -> R.drawable.ic_star_filled_yellow
            }
        )
    }
}

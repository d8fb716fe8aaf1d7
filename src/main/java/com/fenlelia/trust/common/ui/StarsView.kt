/*
 * Shows a horizontal row of five StarViews built in init. setRating spreads one overall rating
 * across them so that earlier stars fill first. It also writes an accessibility description.
 */
package com.fenlelia.trust.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.FloatRange
import com.fenlelia.trust.common.R
import kotlin.math.min

/**
 * A simple 5-stars view.
 */
internal class StarsView : LinearLayout {

    init {
        orientation = HORIZONTAL

        val size = resources.getDimensionPixelSize(R.dimen.pw_trust_review_star_size)
        // The first star gets no start margin. The margin is read only after the first
        // layoutParams are set, so gaps appear only between stars.
        var margin = 0
        (0..4).forEach {
            val starView = StarView(context)
            val layoutParams = MarginLayoutParams(size, size)
            layoutParams.marginStart = margin
            margin = starView.resources.getDimensionPixelOffset(R.dimen.pw_trust_review_star_margin)
            starView.layoutParams = layoutParams
            addView(starView)
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    @FloatRange(from = 0.0, to = 1.0)
    private var rating = 0f

    fun setRating(rating: Float) {
        // Not clamped here. Each star's setRating clamps its own filling.
        this.rating = rating

        (0 until childCount).forEach {
            // Assumes every child is a StarView. Any other child throws ClassCastException.
            val starView = (getChildAt(it) as StarView)
            val rating = this.rating
            val weight = 1f / childCount

            // Each star covers a 1/childCount slice. With 5 stars and a rating of 0.5, the
            // thresholds 0, 0.2 and 0.4 give fillings 1, 1 and 0.5, and the thresholds 0.6 and 0.8
            // give 0.
            val threshold: Float = it * weight
            val filling =
                if (rating < threshold) 0f
                else min(1f, (rating - threshold) * childCount)

            starView.setRating(filling)
        }
        // Read by accessibility services.
        contentDescription = context.getString(R.string.pw_trust_cd_stars_rating, rating, childCount)
    }

}

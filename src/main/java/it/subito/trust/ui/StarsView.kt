/*
 * A horizontal row of five StarView children that shows a normalized rating as whole, partial and
 * empty stars. setRating splits the rating into a count of full stars and one fractional
 * remainder. setStarDrawable changes the fill image on every star.
 */
package it.subito.trust.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes

class StarsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val stars = ArrayList<StarView>()
    /**
     * Each star is given a square size of starSize by starSize.
     */
    private val starSize = resources.getDimensionPixelSize(R.dimen.rating_star_size)
    private val starMargin = resources.getDimensionPixelOffset(R.dimen.rating_star_margin)

    init {
        orientation = HORIZONTAL

        for (i in 0..4) {
            val star = StarView(context)
            val params = ViewGroup.MarginLayoutParams(starSize, starSize).also { params ->
                if (i != 0) params.marginStart = starMargin
            }
            star.layoutParams = params

            stars.add(star)
            addView(star)
        }
    }

    /**
     * @param value normalized rating value [0-1]
     */
    fun setRating(value: Float) {
        // The value goes through toString and BigDecimal so that subtracting the whole part works
        // on the printed decimal digits. For example, 0.7 gives 3.5, which fills three full stars,
        // half of the fourth, and leaves the fifth empty.
        val starsValue = (value * 5).toString().toBigDecimal()
        val full = starsValue.toInt()
        val partialValue = starsValue.subtract(full.toBigDecimal()).toFloat()

        for (j in stars.subList(0, full)) {
            j.setFraction(1f)
        }
        // Every star after the full ones is cleared first, so a lower rating does not leave old
        // fills behind.
        for (j in stars.subList(full, stars.size)) {
            j.setFraction(0f)
        }
        // For a value of 1 the full count is 5 and the remainder is 0, so this guard keeps
        // stars[5] from being read.
        if (partialValue != 0f) stars[full].setFraction(partialValue)
    }

    fun setStarDrawable(@DrawableRes starDrawableRes: Int) {
        for (j in stars) {
            j.setFilledDrawable(starDrawableRes)
        }
    }
}

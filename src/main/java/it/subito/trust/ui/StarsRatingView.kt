/*
 * Binds a RatingState to a stars row and a numeric label, or shows a not-rated message instead.
 * Any state other than Available, and an Available state with zero reviews, both lead to
 * showEmptyState. A rated state fills the stars from the normalized ratingOverall and writes that
 * value scaled to five into the count text. Each branch shows one view group and hides the other.
 */
package it.subito.trust.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui3.hide
import app.ui3.show
import rating.StarsRatingBinding
import trust.status.RatingState
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

open class StarsRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kept private; subclasses reach it through getBinding.
     */
    private val binding = StarsRatingBinding.bind(LayoutInflater.from(context), this)

    /**
     * Call this method to bind a new rating to this View.
     */
    fun setScore(score: RatingState) {
        when (score) {
            is RatingState.Available -> {
                // A zero review count is treated as not rated, whatever ratingOverall holds.
                if (score.ratingReviewsCounter == 0) {
                    showEmptyState()
                } else {
                    val ratingValue = score.ratingOverall
                    binding.stars.setRating(ratingValue)

                    // The Italian symbols give a decimal comma. For example, a ratingOverall of
                    // 0.84 is shown as "4,2".
                    val numberFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ITALIAN))
                    binding.count.text = numberFormat.format(ratingValue * 5)
                    binding.starsGroup.show(animated = false)
                    binding.countGroup.hide(animated = false)
                }
            }
            else -> {
                showEmptyState()
            }
        }
    }

    /**
     * Sets the not-rated label, then shows countGroup and hides starsGroup, the reverse of the
     * rated branch.
     */
    private fun showEmptyState() {
        binding.label.setText(R.string.trust_view_rating_notrated)

        binding.countGroup.show(animated = false)
        binding.starsGroup.hide(animated = false)
    }

    protected fun getBinding() = binding
}

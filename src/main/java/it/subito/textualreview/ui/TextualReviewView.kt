/*
 * Custom card view that shows a review in one of two display modes. The mode starts as COMPACT and
 * can be overridden by an XML attribute read during init. updateLayout then applies the mode by
 * setting the text truncation and choosing which rating, button and detail views are visible.
 */
package it.subito.textualreview.ui

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.TextualReviewBinding
import viewutils.getDrawable
import viewutils.hide
import viewutils.read
import viewutils.show

class TextualReviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The int value must match the number given for the XML attribute, because readDisplayMode
     * maps the raw int back through it.
     */
    enum class DisplayMode(internal val value: Int) {
        COMPACT(0),
        EXTENDED(1);

        companion object {
            val default = COMPACT
        }
    }

    private val binding: TextualReviewBinding

    private var displayMode: DisplayMode = DisplayMode.default

    init {
        binding = TextualReviewBinding.inflate(LayoutInflater.from(context), this)
        setBackground(getDrawable(context, R.drawable.cardview_background))
        // Only index 0 of the styleable array is read. readDisplayMode may already call
        // updateLayout, so the call below can repeat it harmlessly.
        attrs?.let { context.read(it, R.styleable.TextualReviewCompactView, 0, 0) { readDisplayMode(this) } }
        updateLayout()
    }

    private fun updateLayout() {
        when (displayMode) {
            DisplayMode.COMPACT -> {
                binding.reviewText.apply {
                    // Compact mode shows at most two lines and ends cut text with an ellipsis.
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                }
                binding.goToReviewsButton.show(false)
                binding.ratingStarsWithText.hide(false)
                binding.ratingOnlyStars.show(false)
                binding.reviewDetails.hide(false)
            }
            DisplayMode.EXTENDED -> {
                binding.reviewText.apply {
                    maxLines = Integer.MAX_VALUE
                    ellipsize = null
                }
                binding.goToReviewsButton.hide(false)
                binding.ratingOnlyStars.hide(false)
                binding.ratingStarsWithText.show(false)
                binding.reviewDetails.show(false)
            }
        }
    }

    private fun readDisplayMode(typedArray: TypedArray) {
        // Unknown values, such as 5, fall back to COMPACT rather than failing.
        val mode = when (typedArray.getInt(0, DisplayMode.default.value)) {
            0 -> DisplayMode.COMPACT
            1 -> DisplayMode.EXTENDED
            else -> DisplayMode.default
        }

        // Skips the relayout when the attribute matches the current mode, such as 0 on a fresh
        // view.
        if (displayMode != mode) {
            displayMode = mode
            updateLayout()
        }
    }
}

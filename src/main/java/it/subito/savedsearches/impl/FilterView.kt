/*
 * Two-line text view that shows a primary text in the theme's onSurface100 colour above a
 * secondary text in the primary colour. The texts come from XML attributes or from code, each real
 * change rebuilds the whole styled text, and every constructor sets the SUBHEAD2 style.
 */
package it.subito.savedsearches.impl

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import it.subito.common.ui.widget.CactusTextView

class FilterView : CactusTextView {

    var primaryText: String = ""
        set(value) {
            // Equal values return early, so no rebuild happens.
            if (value == field) {
                return
            }
            field = value
            applySpans()
        }

    var secondaryText: String = ""
        set(value) {
            if (value == field) {
                return
            }
            field = value
            applySpans()
        }

    /**
     * Every rebuild reuses the same span instance, and both spans exist before any constructor
     * body calls readAttributes.
     */
    private val primarySpan = ForegroundColorSpan(
        ResourcesCompat.getColor(resources, app.theme.R.color.onSurface100, null)
    )

    private val secondarySpan = ForegroundColorSpan(
        ResourcesCompat.getColor(resources, R.color.primary, null)
    )

    constructor(context: Context) : super(context) {
        readAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.FilterView, 0, 0).run {
                // Indexes 0 and 1 follow the attribute order of the FilterView styleable, and a
                // missing attribute keeps the empty default.
                primaryText = getString(0) ?: primaryText
                secondaryText = getString(1) ?: secondaryText
                recycle()
            }
        }
        // Runs even when there are no attributes, so an empty view still holds an empty first line
        // and an empty second line.
        applySpans()
        setTextStyle(CactusTextView.TextStyle.SUBHEAD2)
    }

    private fun applySpans() {
        val primaryString = SpannableString(primaryText)
        primaryString.setSpan(
            primarySpan,
            0,
            primaryText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val secondaryString = SpannableString(secondaryText)
        secondaryString.setSpan(
            secondarySpan,
            0,
            secondaryText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // For Milan and Cars the text is Milan, a line break, then Cars, with the spans covering
        // indices 0 to 5 and 0 to 4 of their own pieces.
        text = SpannedString(
            SpannableStringBuilder().append(primaryString).append("\n").append(secondaryString)
        )
    }
}

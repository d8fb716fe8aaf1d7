/*
 * A ViewGroup that stacks one inflated card per suggested paid option from top to bottom and
 * highlights chosen cards by swapping outline backgrounds. Each child holds its option in its tag,
 * so the selection methods find children by comparing options for equality. A click highlights the
 * tapped card, resets the others and reports the option through onPaidOptionSelectionAction.
 */
package it.subito.promote.impl.talvitec.suggested

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import it.subito.common.ui.DensityUtils
import it.subito.promote.impl.R
import it.subito.promote.impl.extensions.children
import kotlinx.android.synthetic.main.view_suggested_paid_option.view.*

class SuggestedTalviTecView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    // Called after the clicked card's backgrounds have been updated, and cleared on detach.
    var onPaidOptionSelectionAction: ((SuggestedPaidOption) -> Unit)? = null

    // Added below every child, the last one included, in both measurement and layout.
    private val marginBottomPx = DensityUtils.dpToPx(context, 8f).toInt()

    private val selectedOutlineBackground: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.suggested_paid_option_outline_selected)

    private val deselectedOutlineBackground: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.suggested_paid_option_outline)

    /**
     * @param selectedPaidOption option shown as selected; when null, no option is highlighted.
     */
    fun setSuggestedTalviTec(
        suggestedTalviTec: List<SuggestedPaidOption>,
        selectedPaidOption: SuggestedPaidOption? = null
    ) {
        // Cards are only appended and never cleared, so a second call adds another full set of
        // cards.
        suggestedTalviTec.forEach {
            inflateSuggestedPaidOptionView(it, it == selectedPaidOption)
        }
    }

    fun resetSelection() {
        children.forEach {
            it.background = deselectedOutlineBackground
        }
    }

    fun selectBySuggestedPaidOption(suggestedTalviTec: SuggestedPaidOption) {
        // first throws if no child holds an equal option. The other cards keep their backgrounds,
        // so call resetSelection first if only one card should stay highlighted.
        children
            .first {
                it.attachedPaidOption == suggestedTalviTec
            }
            .background = selectedOutlineBackground
    }

    private fun inflateSuggestedPaidOptionView(suggestedPaidOption: SuggestedPaidOption, selection: Boolean) {
        val suggestedPaidOptionView = View.inflate(
            context, R.layout.view_suggested_paid_option, null
        ).apply {
            attachedPaidOption = suggestedPaidOption
            // Unselected cards keep the layout's own background until a reset or a click replaces
            // it with deselectedOutlineBackground.
            if (selection) background = selectedOutlineBackground

            PaidOptionTextsFactory.create(this@SuggestedTalviTecView.context, suggestedPaidOption).run {
                titleTextView.text = title
                descriptionTextView.text = description
                increaseTextView.text = increase
                priceTextView.text = price
                if (discount != null) {
                    discountTextView.text = discount
                } else {
                    // GONE hides the discount text so that it takes no space.
                    discountTextView.visibility = View.GONE
                }
            }

            setOnClickListener {
                it.background = selectedOutlineBackground
                deselectViewsBySuggestedPaidOption(it.attachedPaidOption)
                onPaidOptionSelectionAction?.invoke(it.attachedPaidOption)
            }
        }
        addView(suggestedPaidOptionView)
    }

    private fun deselectViewsBySuggestedPaidOption(suggestedTalviTec: SuggestedPaidOption) {
        children
            .filter {
                it.attachedPaidOption != suggestedTalviTec
            }
            .forEach {
                it.background = deselectedOutlineBackground
            }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var left = 0
        // Each child is measured with this view's own specs. The height is the sum of the child
        // heights plus one margin per child: two 100px cards with an 8px margin give 216px.
        children.forEach {
            it.measure(widthMeasureSpec, heightMeasureSpec)
            left += it.measuredHeight + marginBottomPx
        }
        setMeasuredDimension(widthMeasureSpec, left)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var y = 0
        children.forEach {
            // Each child is placed at x=0 with its measured width, starting below the previous
            // child plus the margin.
            it.layout(0, y, it.measuredWidth, y + it.measuredHeight)
            y += it.measuredHeight + marginBottomPx
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onPaidOptionSelectionAction = null
    }

    // The paid option shown by a child view is kept in its tag.
    private var View.attachedPaidOption: SuggestedPaidOption
        get() = tag as SuggestedPaidOption
        set(value) {
            tag = value
        }
}

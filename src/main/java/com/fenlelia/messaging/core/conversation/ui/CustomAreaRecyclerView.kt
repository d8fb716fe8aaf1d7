/*
 * RecyclerView for an area of conversation input elements inside a ConstraintLayout. It spaces
 * items by a fixed gap, positions itself horizontally through the parent's constraint bias, and
 * switches between visible and gone. setupConfiguration applies an AreaConfiguration, and
 * checkAndSetVisibility recomputes visibility from the adapters' item counts.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R

class CustomAreaRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        val betweenMargin =
            resources.getDimensionPixelOffset(R.dimen.mc_conversation_input_action_gap_between_items)
        addItemDecoration(SpaceItemDecoration(betweenMargin))
    }

    private fun setAlignment(alignmentUi: AreaAlignment) {
        // Throws if the parent is not a ConstraintLayout; the bias is applied to this view's id,
        // which must be set in that layout.
        val parentConstraintLayout = parent as ConstraintLayout
        ConstraintSet().apply {
            clone(parentConstraintLayout)
            // Left, Right and Center map to bias 0, 1 and 0.5.
            setHorizontalBias(
                id,
                when (alignmentUi) {
                    AreaAlignment.Left -> 0F
                    AreaAlignment.Right -> 1F
                    AreaAlignment.Center -> 0.5F
                }
            )
            applyTo(parentConstraintLayout)
        }
    }

    private fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun checkAndSetVisibility() {
        // The adapter must be a ConcatAdapter or the cast throws; with no adapter the view ends up
        // gone.
        val concatAdapter = if (adapter != null) (adapter as ConcatAdapter).adapters else null
        // Sums the item counts of all child adapters, so counts of 0 and 2 give 2 and the view
        // shows.
        val hasItemsOnView: Boolean =
            concatAdapter?.sumOf { adapter: Adapter<*> -> adapter.itemCount }?.let { it >= 1 }
                ?: false

        setVisibility(hasItemsOnView)
    }

    fun setWidth(fitWidth: Boolean) {
        val width = if (fitWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        // Reassigning layoutParams requests a new layout, so it happens only when the width really
        // changes.
        if (layoutParams.width != width) {
            layoutParams = layoutParams.apply { this.width = width }
        }
    }

    fun setupConfiguration(areaConfiguration: AreaConfiguration) {
        // Visibility here follows the configured elements, not the adapter counts used by
        // checkAndSetVisibility.
        setVisibility(areaConfiguration.elements.isNotEmpty())
        setAlignment(areaConfiguration.alignmentUi)
        setWidth(areaConfiguration.fitWidth)
    }
}

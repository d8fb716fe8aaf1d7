/*
 * Renders the ad's main-info items as a two-column grid of text rows under a title, inside a
 * ConstraintLayout. Each view state delivered to the observer triggers a full rebuild. Old item
 * views are removed, and one MainInfoTextView is created and added per item. A ConstraintSet
 * cloned from the current layout then wires each view to the guideline, the parent edges, the
 * title or the view two positions earlier, and is applied back. The MviView contract comes from
 * the delegated MviViewModel2.
 */
package it.subito.admaininfo.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import app.maininfo.AdMainInfoViewState
import app.mvi.MviStateView
import app.mvi.MviView
import app.mvi.MviViewModel2 as MviViewDelegate
import app.ui3.setDrawablesRelativeWithDefaults
import cactus.tokens.toCactusColors
import cactus.tokens.toSpacings
import databinding.AdMainInfoBinding

class AdMainInfoViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    MviView<AdMainInfoViewState, Any, AdMainInfoViewIntent> by MviViewDelegate(),
    MviStateView<AdMainInfoViewState> {

    /**
     * Inflates the layout into this view itself, which supplies the title and the guideline that
     * the columns are placed against.
     */
    private val binding = AdMainInfoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Spacing tokens read from resources; inner and row spacing share the same item spacing value.
     */
    private val outerSpacing = resources.toSpacings.edgeSpacing
    private val innerSpacing = resources.toSpacings.itemSpacing
    private val rowSpacing = resources.toSpacings.itemSpacing
    private val titleSpacing = resources.toSpacings.sectionSpacing

    override val viewStateObserver: Observer<AdMainInfoViewState> =
        Observer { viewState ->
            renderViewState(context, viewState)
        }

    private fun renderViewState(
        context: Context,
        viewState: AdMainInfoViewState
    ) {
        // Removes only item views from earlier renders, so the title and guideline stay; toList
        // copies first so children are not changed while being iterated.
        children.filter { it is MainInfoTextView }.toList().forEach {
            removeView(it)
        }

        viewState.adMainInfo
            .map { adMainInfo ->
                MainInfoTextView(context).apply {
                    // Width MATCH_CONSTRAINT lets the start and end connections set below decide
                    // each column's width.
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    )
                    text = adMainInfo.text
                    // Placeholder items use the hint colour and real values use the primary text
                    // colour.
                    setTextColor(if (adMainInfo.isPlaceholderText) resources.toCactusColors().hintColor
                    else resources.toCactusColors().primaryTextColor)
                    // getDrawable can return null, and tinting is skipped in that case.
                    val drawable = ResourcesCompat.getDrawable(resources, adMainInfo.drawable, null)
                    drawable?.setTint(resources.toCactusColors().iconColor)
                    setDrawablesRelativeWithDefaults(start = drawable)
                }
            }
            .forEach { mainInfoTextView -> addView(mainInfoTextView) }

        // Queried again from children so the list follows the order the views were added, which
        // matches the item order.
        val textViews = children.filter { it is MainInfoTextView }.toList()

        // With no items, no constraints are applied, so an empty state leaves only the title.
        if (textViews.isNotEmpty()) {
            // Cloning keeps the existing title and guideline constraints, so only the item
            // connections are added on top.
            val flow = ConstraintSet().apply { clone(this@AdMainInfoViewImpl) }

            // Items are laid out in two columns, each row below the previous one
            textViews.forEachIndexed { index, view ->
                val isInFirstColumn = index % 2 == 0
                val isInRowOfTitle = index < 2

                when (isInFirstColumn) {
                    true -> {
                        // The left column starts at the parent edge with no margin and ends
                        // innerSpacing before the guideline, while the right column uses
                        // outerSpacing at the parent end.
                        flow.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        flow.connect(view.id, ConstraintSet.END, binding.adMainInfoGuideline.id, ConstraintSet.START, innerSpacing)
                    }
                    false -> {
                        flow.connect(view.id, ConstraintSet.START, binding.adMainInfoGuideline.id, ConstraintSet.END, innerSpacing)
                        flow.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, outerSpacing)
                    }
                }

                when (isInRowOfTitle) {
                    true -> flow.connect(view.id, ConstraintSet.TOP, binding.adMainInfoTitle.id, ConstraintSet.BOTTOM, titleSpacing)
                    // Later views hang below the same column one row up; for example, index 4 sits
                    // under index 2, and index 5 sits under index 3.
                    false -> flow.connect(view.id, ConstraintSet.TOP, textViews[index - 2].id, ConstraintSet.BOTTOM, rowSpacing)
                }
            }

            flow.applyTo(this@AdMainInfoViewImpl)
        }
    }

}

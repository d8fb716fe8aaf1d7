/*
 * Shows a row of step markers in a RecyclerView through an OptionAdapter, and rebuilds the whole
 * item list on every change. Assigning numberOfSteps sets the length of the list. setCurrentStep
 * then fills a list of that length, so numberOfSteps must be set first or the list stays empty.
 * Selection events reach the adapter through setListener.
 */
package com.fenlelia.trust.feedback.input.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.common.util.lazyFindView
import decoration.addDivider
import kotlin.properties.Delegates

internal class StepIndicatorView : ConstraintLayout, StepIndicator {

    private val recyclerView by lazyFindView<RecyclerView>(R.id.steps, this)
    private var listener: PresenterSelectionListener? = null

    // Changing the number of steps resets every step to inactive
    var numberOfSteps: Int by Delegates.observable(0) { _, _, new ->
        (recyclerView.adapter as OptionAdapter).submitList(
            List(new) { id ->
                OptionItem(id = id, enabled = false, active = false)
            }
        )
    }

    /**
     * With numberOfSteps = 4 and step 2, items 0 to 2 are enabled, only item 2 is active, and item
     * 3 is disabled. A step of -1 disables every item, and a step past the end enables them all
     * with none active.
     */
    override fun setCurrentStep(step: Int) {
        (recyclerView.adapter as OptionAdapter).submitList(
            List(numberOfSteps) { id ->
                OptionItem(id = id, enabled = id <= step, active = id == step)
            }
        )
    }

    /**
     * The listener is kept in the field and also handed to the adapter, because the adapter built
     * in the constructors got the field while it was still null.
     */
    override fun setListener(listener: PresenterSelectionListener?) {
        this.listener = listener

        (recyclerView.adapter as OptionAdapter).setListener(listener)
    }


    /**
     * Each constructor inflates the layout into this view before it touches recyclerView, so the
     * steps list exists when it is first looked up. If the divider drawable is missing, no divider
     * is added.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.internal_tfwv2_widget_step_indicator, this, true)
        ContextCompat.getDrawable(context, R.drawable.internal_tfwv2_step_divider)?.let {
            recyclerView.addDivider(it)
        }
        recyclerView.adapter = OptionAdapter(listener)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.internal_tfwv2_widget_step_indicator, this, true)
        ContextCompat.getDrawable(context, R.drawable.internal_tfwv2_step_divider)?.let {
            recyclerView.addDivider(it)
        }
        recyclerView.adapter = OptionAdapter(listener)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.internal_tfwv2_widget_step_indicator, this, true)
        ContextCompat.getDrawable(context, R.drawable.internal_tfwv2_step_divider)?.let {
            recyclerView.addDivider(it)
        }
        recyclerView.adapter = OptionAdapter(listener)
    }
}

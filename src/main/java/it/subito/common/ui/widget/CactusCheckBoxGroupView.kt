/*
 * A ConstraintLayout that takes CactusCheckBoxGroupItemView children out of the normal child list
 * and places them in the bound container, keeping track of which are checked. addView records each
 * item's id in insertion order and its checked state in a map, may append a divider, and launches
 * click setup coroutines on the main dispatcher. Those coroutines belong to job, which is
 * cancelled on detach. onFinishInflate runs after the XML children are added and checks the
 * preselected indices. setMasterActive swaps the container background and shows the title text in
 * errorView.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.binding3.CheckBoxGroupBinding
import app.ui3.setVisibleOrGone

class CactusCheckBoxGroupView : ConstraintLayout, CoroutineScope {
    /**
     * Parent of every coroutine launched here, so cancelling it in onDetachedFromWindow stops them
     * all.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val binding = CheckBoxGroupBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Keyed by child id, and mutableMapOf keeps insertion order.
     */
    private val checkedChildren = mutableMapOf<Int, Boolean>()
    /**
     * A child's position in this list is its index for preselection and for checkedChildrenIds.
     */
    private val childrenIds = mutableListOf<Int>()
    private val masterBackground: Drawable? = ContextCompat.getDrawable(context, 2131231438)
    private val masterActiveBackground: Drawable? = ContextCompat.getDrawable(context, 2131231437)
    private var selectionStyle: Int = 1

    private var preselectedIndex: List<Int> = emptyList()
    private var titleText: CharSequence = ""
    private var round: Boolean = true

    constructor(context: Context) : super(context) {
        setupAttrs(null, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupAttrs(attrs, null)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setupAttrs(attrs, defStyle)
    }

    /**
     * Maps checked ids back to positions, so with ids [a, b, c] and {a=false, b=true, c=true} the
     * result is [1, 2].
     */
    private fun checkedChildrenIds(): List<Int> = checkedChildren
        .filterValues { it }
        .map { (id, _) -> childrenIds.indexOf(id) }

    private fun setupAttrs(attrs: AttributeSet?, defStyle: Int?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CactusCheckboxGroupView,
            defStyle ?: 0,
            0
        )
        round = typedArray.getBoolean(0, true)
        // The title attribute is shown through errorView, which setMasterActive reveals.
        titleText = typedArray.getText(1).orEmpty()
        with(binding.errorView) {
            text = titleText
        }
        selectionStyle = typedArray.getInt(3, 1)
        val preselected = typedArray.getText(2).orEmpty()
        // For example, "0,2" gives [0, 2], " 2" is dropped because toIntOrNull rejects spaces, and
        // an empty attribute gives [].
        preselectedIndex = preselected.split(",").mapNotNull { it.toIntOrNull() }

        binding.container.background = masterBackground

        typedArray.recycle()
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Only items are rerouted into the container; any other view goes to the layout itself.
        if (child is CactusCheckBoxGroupItemView) {
            checkedChildren[child.id] = child.isChecked()
            childrenIds.add(child.id)
            binding.container.addView(child, index, params)
            // The divider is added without an index, so it goes at the end of the container.
            if (child.hasDivider()) binding.container.addView(
                LineDividerView(
                    context
                )
            )
            // Dispatchers.Main posts this, so the setup runs on a later main-loop turn and not
            // inside addView.
            launch {
                // The lambda recomputes the checked indices each time it is called, so it reflects
                // the latest map.
                child.setupViewClicks(selectionStyle, checkedChildren) { checkedChildrenIds() }
            }
            launch {
                child.setupTipClicks()
            }
            return
        }
        super.addView(child, index, params)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancel()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Indices at or above the item count are skipped.
        preselectedIndex.takeIf {
            it.isNotEmpty()
        }?.let {
            for (childIndex in it) {
                if (childIndex < childrenIds.size) {
                    val childId = childrenIds[childIndex]
                    // The map is updated directly because setChecked on the item does not touch
                    // it.
                    checkedChildren[childId] = true
                    (findViewById<View>(childId) as? CactusCheckBoxGroupItemView)?.setChecked(true)
                }
            }
        }
    }

    fun getSelectionStyle(): Int = selectionStyle

    fun shouldRound(): Boolean = round

    fun setMasterActive(active: Boolean?) {
        val isActive = active!!
        with(binding) {
            // The container background follows the active flag, and errorView shows only when
            // active and a title exists.
            container.background = if (isActive) masterActiveBackground else masterBackground
            errorView.setVisibleOrGone(isActive && titleText.isNotEmpty(), true)
        }
    }
}

/*
 * A LinearLayout that accepts only CactusRadioGroupButton children and keeps their ids in the
 * order they were added. A child reports a check through onChildChecked. checkButton then sets
 * each child checked only if its id matches, records that id and passes the matching index to the
 * listener. An initial index read from XML attributes is applied in onFinishInflate, once the
 * children exist. The enabled flag and the checked index are saved in a bundle and reapplied on
 * restore.
 */
package it.subito.common.ui.widget.layout

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import ui.attrs.StyleableIds
import it.subito.common.ui.view.ViewStateBundle
import it.subito.common.ui.widget.CactusRadioGroupButton
import it.subito.transactions.impl.actions.close.BuyerPurchaseConclusionFragment
import viewstate.extractStateBundle
import viewstate.extractSuperState

public class CactusRadioGroupButtonGroupContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Child ids in insertion order; a button's index throughout this class is its position in this
     * list.
     */
    private val buttonIds = ArrayList<Int>()

    private var checkedId = View.NO_ID
    /**
     * Set while checkButton updates the children, so onChildChecked ignores any check reported
     * during that pass.
     */
    private var updating = false
    /**
     * Index requested by the XML attribute, held until onFinishInflate; -1 means no request.
     */
    private var pendingIndex: Int = -1
    private var savedCheckedIndex = -1
    private var listener: BuyerPurchaseConclusionFragment.OnSelectionChangeListener? = null

    init {
        // Attribute 0 sets the initial enabled state (default true) and attribute 1 the initial
        // checked index (default -1).
        with(context.obtainStyledAttributes(attrs, it.subito.R.styleable.CactusRadioGroup, defStyleAttr, 0)) {
            isEnabled = getBoolean(0, true)
            pendingIndex = getInt(1, -1)
            recycle()
        }
    }

    /** @return null if no selection, the index of the selected button otherwise. */
    public val checkedIndex: Int?
        get() = buttonIds.indexOf(checkedId).takeIf { checkedId != View.NO_ID }

    /**
     * Rejects any other child type, registers the button's id, links the button back to this
     * container and disables it if the group is already disabled.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        if (child !is CactusRadioGroupButton) {
            throw IllegalStateException("This view can only work with CactusRadioGroupButton children")
        }

        buttonIds.add(child.id)
        child.setGroupContainer(this)
        child.updateLayout()
        if (!isEnabled) {
            child.isEnabled = false
        }

        super.addView(child, index, params)
    }

    public fun onChildChecked(child: CactusRadioGroupButton) {
        if (!updating) {
            checkedId = child.id
            checkButton(child.id)
        }
    }

    public fun setOnSelectionChangeListener(listener: BuyerPurchaseConclusionFragment.OnSelectionChangeListener) {
        this.listener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Applies the XML index only if it points at an inflated child; e.g. index 1 with three
        // buttons checks the second one, while -1 or 5 leaves nothing checked.
        if (pendingIndex in 0..<buttonIds.size) {
            checkedId = buttonIds[pendingIndex]
            checkButton(checkedId)
            pendingIndex = -1
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(extractSuperState(state))

        val bundle = extractStateBundle(state)
        savedCheckedIndex = bundle?.getInt(KEY_CHECKED_INDEX, -1) ?: -1
        val isEnable = extractStateBundle(state)?.getBoolean(KEY_IS_ENABLED, true) ?: true
        isEnabled = isEnable

        // The saved index is mapped back to the id at that position, so the result depends on the
        // children being added again in the same order.
        if (savedCheckedIndex != -1) {
            checkButton(buttonIds[savedCheckedIndex])
        }
    }

    /**
     * Stores the checked index rather than the id, next to the enabled flag, with the parent state
     * nested under the view_super_state key.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = bundleOf(
            KEY_IS_ENABLED to isEnabled,
            KEY_CHECKED_INDEX to checkedIndex
        )

        bundle.putParcelable("view_super_state", super.onSaveInstanceState())
        return ViewStateBundle(bundle)
    }

    /**
     * Removing the id keeps buttonIds in step with the children, so the stored indices stay
     * positional.
     */
    override fun onViewRemoved(child: View?) {
        if (child is CactusRadioGroupButton) {
            buttonIds.remove(child.id)
        }

        super.onViewRemoved(child)
    }

    /**
     * Pushes the new state to each button looked up by id, but only when the state actually
     * changes.
     */
    override fun setEnabled(enabled: Boolean) {
        if (isEnabled != enabled) {
            buttonIds.forEach {
                (findViewById<View>(it) as? CactusRadioGroupButton)?.isEnabled = enabled
            }
        }

        super.setEnabled(enabled)
    }

    /**
     * Marks only the button with this id as checked, then reports its position to the listener;
     * the position is -1 if the id is not registered.
     */
    private fun checkButton(id: Int) {
        updating = true

        buttonIds.forEach {
            (findViewById<View>(it) as? CactusRadioGroupButton)?.setChecked(id == it)
        }

        checkedId = id
        listener?.onSelectionChanged(buttonIds.indexOf(id))
        updating = false
    }

    private companion object {
        private const val KEY_IS_ENABLED = "KEY_IS_ENABLED"
        private const val KEY_CHECKED_INDEX = "KEY_CHECKED_INDEX"
    }
}

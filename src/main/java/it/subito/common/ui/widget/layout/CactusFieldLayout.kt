/*
 * Wraps a single inflated child in a ConstraintLayout and arranges five helper views around it: a
 * label and an optional marker above it, a counter aligned to the child's end, and caption and
 * error text stacked below it. Styled attributes configure the helpers during construction.
 * onFinishInflate then adds the helpers, applies the constraints, and hooks listeners onto the
 * child and onto each helper. Changes from the helpers and from the observable properties all flow
 * into updateChildren, which pushes the shared error flag, the title padding and the counter's
 * maximum length onto the helpers and the child. The error flag and the error text survive
 * instance state save and restore.
 */
package it.subito.common.ui.widget.layout

import android.animation.LayoutTransition
import android.content.Context
import android.os.Parcelable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import callbacks.BooleanListenerHolder
import callbacks.InputFilterTarget
import callbacks.IntListenerRegistry
import app.ui3.RelativeAnchor
import app.ui3.EdgeFromAnchor
import app.ui3.LayoutConstraints
import app.ui3.VerticalAnchor
import app.ui3.VerticalFromAnchor
import app.ui3.connectConstraints
import app.ui3.connectConstraintsFromSets
import app.ui3.lazyDimension
import it.subito.common.ui.view.ViewStateBundle
import it.subito.common.ui.widget.CheckedChangeListener
import kotlin.properties.Delegates
import app.logging.Logs
import viewstate.extractStateBundle
import viewstate.extractSuperState

class CactusFieldLayout : ConstraintLayout, CheckedChangeListener {

    /**
     * Gap placed between the label and the optional marker, and between each of the vertically
     * stacked rows.
     */
    private val spacing = context.lazyDimension(R.dimen.ui_m)

    /**
     * The helpers are created lazily, so applyAttributes can configure them from the constructor
     * before onFinishInflate adds them as children.
     */
    val labelView: FieldLayoutLabelView by lazy { FieldLayoutLabelView(context) }
    val optionalView: FieldLayoutOptionalView by lazy { FieldLayoutOptionalView(context) }
    val counterView: FieldLayoutCounterView by lazy { FieldLayoutCounterView(context) }
    private val captionView: FieldLayoutCaptionView by lazy { FieldLayoutCaptionView(context) }
    val errorView: FieldLayoutErrorView by lazy { FieldLayoutErrorView(context) }

    /**
     * Records whether the label's bottom is pinned to the parent; setLabelFloating branches on it
     * to decide which constraint change to make.
     */
    private var labelFloating = false

    /**
     * Returns `true` if the field is in error state.
     */
    var isErrored: Boolean by Delegates.observable(false) { _, old, new ->
        if (new != old) {
            // Runs only on a real change, so assigning the same flag again does no layout work.
            updateChildren()
        }
    }

    /**
     * Lets this layout be driven as a CheckedChangeListener, with a checked state treated as the
     * error state.
     */
    final override fun onCheckedChanged(isChecked: Boolean) {
        isErrored = isChecked
    }

    /**
     * Minimum mandatory input length, read from the layout attributes.
     */
    var minMandatoryLength: Int by Delegates.observable(0) { _, oldMandatoryLength, newMandatoryLength ->
        if (newMandatoryLength != oldMandatoryLength) {
            updateChildren()
        }
    }

    /**
     * Left padding of the label and right padding of the counter.
     */
    var paddingTitle: Int by Delegates.observable(0) { _, oldPaddingTitle, newPaddingTitle ->
        if (newPaddingTitle != oldPaddingTitle) {
            updateChildren()
        }
    }

    /**
     * The wrapped field, assigned in onFinishInflate; anything that runs earlier, such as the
     * constructor path, must check isInitialized first.
     */
    private lateinit var childView: View

    /**
     * Every constructor forwards to applyAttributes; this one passes no attributes, so each styled
     * value takes its default.
     */
    constructor(context: Context) : super(context) {
        applyAttributes(null, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs, null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        applyAttributes(attrs, defStyle)
    }

    private fun applyAttributes(attrs: AttributeSet?, style: Int?) {
        layoutTransition = LayoutTransition()

        // defStyleAttr falls back to 0 when none is given, and the default style resource is
        // always 0.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CactusFieldLayout, style ?: 0, 0)

        labelView.applyAttributes(typeArray)
        labelView.text = typeArray.getString(R.styleable.CactusFieldLayout_labelText)
        // Keeps the label out of the focus order.
        labelView.isFocusable = false

        optionalView.isOptionalEnabled = typeArray.getBoolean(R.styleable.CactusFieldLayout_optionalVisible, false)
        optionalView.text = typeArray.getString(R.styleable.CactusFieldLayout_optionalText)

        counterView.handleAttributes(typeArray)
        // When the attribute is absent the maximum becomes Integer.MAX_VALUE, so the length filter
        // applied to the child in updateChildren caps nothing in practice.
        counterView.counterMax = typeArray.getInt(R.styleable.CactusFieldLayout_counterMax, Integer.MAX_VALUE)

        captionView.readAttributes(typeArray)
        captionView.text = typeArray.getString(R.styleable.CactusFieldLayout_captionText)

        errorView.isErrorLabelEnabled = typeArray.getBoolean(R.styleable.CactusFieldLayout_errorLabelEnabled, false)

        // Assigning the observable properties here may already run updateChildren. That works
        // because childView is still unset and is skipped, while the lazy helpers already exist.
        minMandatoryLength = typeArray.getInteger(R.styleable.CactusFieldLayout_minMandatoryLength, 0)

        paddingTitle = typeArray.getDimensionPixelSize(R.styleable.CactusFieldLayout_paddingTitle, 0)

        // The TypedArray is recycled only after its last read.
        typeArray.recycle()

        // Covers the case where no observable property moved off its default, so the helpers still
        // receive the initial error state and padding.
        updateChildren()
    }

    /**
     * Only re-applies the current field values, so repeated calls from any listener leave the same
     * state.
     */
    private fun updateChildren() {
        // Every helper except the caption follows the error flag.
        labelView.onCheckedChanged(isErrored)
        optionalView.onCheckedChanged(isErrored)
        counterView.onCheckedChanged(isErrored)
        errorView.onCheckedChanged(isErrored)

        // paddingTitle replaces only the label's left padding and the counter's right padding;
        // their other sides are kept. For example, paddingTitle 16 indents the label 16px from the
        // left and the counter 16px from the right.
        labelView.setPadding(paddingTitle, labelView.paddingTop, labelView.paddingRight, labelView.paddingBottom)
        counterView.setPadding(counterView.paddingLeft, counterView.paddingTop, paddingTitle, counterView.paddingBottom)

        // The child view is only known once the layout has been inflated
        if (::childView.isInitialized) {
            (childView as? InputFilterTarget)?.apply {
                // Passes a single LengthFilter built from counterMax; for example, counterMax 50
                // blocks the 51st character.
                setFilters(arrayOf(InputFilter.LengthFilter(counterView.counterMax)))
            }
            (childView as? CheckedChangeListener)?.apply {
                // The qualified reference reads this layout's flag, not a property of the child
                // receiver.
                onCheckedChanged(this@CactusFieldLayout.isErrored)
            }
        }

        // Redraws so the changed padding and states are shown.
        invalidate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // A child count other than one is only logged; the first child is still taken as the
        // field.
        if (childCount != 1) {
            Logs.error("Add a single child view")
        }

        childView = getChildAt(0)

        // The helpers are appended after the child, so index 0 stays the field, and they are added
        // before the clone so the constraint set includes them.
        addView(labelView)
        addView(optionalView)
        addView(counterView)
        addView(captionView)
        addView(errorView)

        // Clones the current constraints, extends them and applies them back, so constraints
        // already declared on the child are kept.
        LayoutConstraints().apply {
            clone(this@CactusFieldLayout)

            // The label sits at the top start. The optional marker follows it after one spacing,
            // and the counter hangs at the child's end; both are bottom-aligned with the label.
            connectConstraintsFromSets(VerticalFromAnchor.FromTopAnchor(labelView.id), VerticalAnchor.TopParentAnchor.instance, 0)
            connectConstraints(EdgeFromAnchor.FromStartAnchor(labelView.id), RelativeAnchor.ParentAnchor.instance, 0)

            connectConstraints(EdgeFromAnchor.FromStartAnchor(optionalView.id), RelativeAnchor.ToEndAnchor(labelView.id), spacing.value)
            connectConstraintsFromSets(VerticalFromAnchor.FromBottomAnchor(optionalView.id), VerticalAnchor.ToBottomAnchor(labelView.id), 0)

            connectConstraints(EdgeFromAnchor.FromEndAnchor(counterView.id), RelativeAnchor.ToEndAnchor(childView.id), 0)
            connectConstraintsFromSets(VerticalFromAnchor.FromBottomAnchor(counterView.id), VerticalAnchor.ToBottomAnchor(labelView.id), 0)

            // The child starts one spacing below the label, then the caption and the error follow
            // below it, each one spacing apart and spanning the child's width.
            connectConstraintsFromSets(VerticalFromAnchor.FromTopAnchor(childView.id), VerticalAnchor.ToBottomAnchor(labelView.id), spacing.value)

            connectConstraintsFromSets(VerticalFromAnchor.FromTopAnchor(captionView.id), VerticalAnchor.ToBottomAnchor(childView.id), spacing.value)
            connectConstraintsFromSets(VerticalFromAnchor.FromTopAnchor(errorView.id), VerticalAnchor.ToBottomAnchor(captionView.id), spacing.value)

            connectConstraints(EdgeFromAnchor.FromStartAnchor(captionView.id), RelativeAnchor.ToStartAnchor(childView.id), 0)
            connectConstraints(EdgeFromAnchor.FromEndAnchor(captionView.id), RelativeAnchor.ToEndAnchor(childView.id), 0)

            connectConstraints(EdgeFromAnchor.FromStartAnchor(errorView.id), RelativeAnchor.ToStartAnchor(childView.id), 0)
            connectConstraints(EdgeFromAnchor.FromEndAnchor(errorView.id), RelativeAnchor.ToEndAnchor(childView.id), 0)

            // Zero biases pin the child to the top and align the caption and error to the start of
            // their span.
            setVerticalBias(childView.id, 0f)
            setHorizontalBias(captionView.id, 0f)
            setHorizontalBias(errorView.id, 0f)

            applyTo(this@CactusFieldLayout)
        }

        if (::childView.isInitialized) {
            // The child opts in by interface: a count registry gets a count listener and a boolean
            // listener holder gets a focus listener, and both point back at this layout.
            childView.apply {
                (this as? IntListenerRegistry)?.registerIntListener(CactusFieldLayoutCountListener(this@CactusFieldLayout, this))
                (this as? BooleanListenerHolder)?.listeners?.apply {
                    add(CactusFieldLayoutFocusListener(this@CactusFieldLayout))
                }
            }
        }

        // Any helper's content change re-runs updateChildren so that padding, state and the filter
        // stay consistent.
        with(labelView) { setChangeListener { updateChildren() } }
        with(optionalView) { setChangeListener { updateChildren() } }
        with(counterView) { setOnChangeListener { updateChildren() } }
        with(captionView) { setOnCaptionChangedListener { updateChildren() } }
        with(errorView) { setOnErrorChangeListener { updateChildren() } }

        // Final pass now that childView exists, so the filter and the error state reach the child.
        updateChildren()
    }

    /**
     * Forwards the click action, possibly null, to the label, then refreshes the children.
     */
    fun setLabelAction(listener: (() -> Unit)?) {
        labelView.setClickListener(listener)
        updateChildren()
    }

    /**
     * Shows or hides the error: the field's errored state, which the label, the child and the error
     * view (where its label is enabled) show.
     */
    fun setErrorVisible(visible: Boolean) {
        isErrored = visible
    }

    /**
     * A floating label stands alone beside the child. Calling this with the current value does
     * nothing. Otherwise, going to floating ties the label's bottom to the parent's bottom, and
     * going back clears that bottom constraint.
     */
    fun setLabelFloating(floating: Boolean) = if (floating == labelFloating) {
        // Nothing to do
    } else {
        // Works on a copy of the current constraints, so only the label's bottom changes.
        LayoutConstraints().apply {
            clone(this@CactusFieldLayout)

            if (labelFloating) {
                labelView.run { clear(id, ConstraintSet.BOTTOM) }
            } else {
                connectConstraintsFromSets(VerticalFromAnchor.FromBottomAnchor(labelView.id), VerticalAnchor.BottomParentAnchor.instance, 0)
            }

            applyTo(this@CactusFieldLayout)
        }

        // Recorded after the constraint change, so the next call branches on the new state.
        labelFloating = floating
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The incoming state wraps both the parent's state and this view's bundle; only the
        // unwrapped super state goes to the parent.
        super.onRestoreInstanceState(extractSuperState(state))

        // A missing bundle or key restores the field as not errored; assigning through isErrored
        // re-propagates to the children when the value changes.
        isErrored = extractStateBundle(state)?.getBoolean("KEY_IS_ERROED", false) ?: false

        // Error text is restored only when present; otherwise the current text stays.
        extractStateBundle(state)?.getString("KEY_ERROR_TEXT")?.let {
            errorView.text = it
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // These keys must match the ones read in onRestoreInstanceState exactly.
        val bundle = bundleOf("KEY_IS_ERROED" to isErrored,
                "KEY_ERROR_TEXT" to errorView.text.toString())

        // The parent's state travels in the same bundle under view_super_state, so a single
        // Parcelable carries both.
        bundle.putParcelable("view_super_state", super.onSaveInstanceState())

        // ViewStateBundle wraps the bundle as the Parcelable the framework stores.
        return ViewStateBundle(bundle)
    }
}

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
import constraints.HorizontalAnchor
import constraints.HorizontalSide
import app.ui3.LayoutConstraints
import app.ui3.VerticalAnchor
import constraints.VerticalSide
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

    private val spacing = context.lazyDimension(R.dimen.ui_m)

    private val labelView: FieldLayoutLabelView by lazy { FieldLayoutLabelView(context, this) }
    private val optionalView: FieldLayoutOptionalView by lazy { FieldLayoutOptionalView(context, this) }
    private val counterView: FieldLayoutCounterView by lazy { FieldLayoutCounterView(context, this) }
    private val captionView: FieldLayoutCaptionView by lazy { FieldLayoutCaptionView(context, this) }
    private val errorView: FieldLayoutErrorView by lazy { FieldLayoutErrorView(context, this) }

    private var errorVisible = false

    /**
     * Returns `true` if the field is in error state.
     */
    final override var isErrored: Boolean by Delegates.observable(false) { _, old, new ->
        if (new != old) {
            updateChildren()
        }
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

    private lateinit var childView: View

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
        // Animates the helper views as they are added or change visibility.
        layoutTransition = LayoutTransition()

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CactusFieldLayout, 0, style ?: 0)

        labelView.applyAttributes(typeArray)
        labelView.text = typeArray.getString(R.styleable.CactusFieldLayout_labelText)
        labelView.isFocusable = false

        optionalView.isOptionalEnabled = typeArray.getBoolean(R.styleable.CactusFieldLayout_optionalVisible, false)
        optionalView.text = typeArray.getString(R.styleable.CactusFieldLayout_optionalText)

        counterView.readAttributes(typeArray)
        counterView.counterMax = typeArray.getInt(R.styleable.CactusFieldLayout_counterMax, Integer.MAX_VALUE)

        captionView.readAttributes(typeArray)
        captionView.text = typeArray.getString(R.styleable.CactusFieldLayout_captionText)

        errorView.isErrorLabelEnabled = typeArray.getBoolean(R.styleable.CactusFieldLayout_errorLabelEnabled, false)

        minMandatoryLength = typeArray.getInteger(R.styleable.CactusFieldLayout_minMandatoryLength, 0)

        paddingTitle = typeArray.getDimensionPixelSize(R.styleable.CactusFieldLayout_paddingTitle, 0)

        // Every attribute read must happen above this line; the typed array cannot be used after
        // recycling.
        typeArray.recycle()

        updateChildren()
    }

    private fun updateChildren() {
        labelView.isErrored = isErrored
        optionalView.isErrored = isErrored
        counterView.isErrored = isErrored
        errorView.isErrored = isErrored

        labelView.setPadding(paddingTitle, labelView.paddingTop, labelView.paddingRight, labelView.paddingBottom)
        counterView.setPadding(counterView.paddingLeft, counterView.paddingTop, paddingTitle, counterView.paddingBottom)

        // The child view is only known once the layout has been inflated
        if (::childView.isInitialized) {
            (childView as? InputFilterTarget)?.apply {
                // With no counterMax attribute the limit is Integer.MAX_VALUE, so input length is
                // effectively uncapped.
                filters2 = arrayOf(InputFilter.LengthFilter(counterView.counterMax))
            }
            (childView as? CheckedChangeListener)?.apply {
                isErrored = this@CactusFieldLayout.isErrored
            }
        }

        invalidate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // This only logs; inflation carries on with the first child, and any extra children stay
        // in the layout unconstrained here.
        if (childCount != 1) {
            Logs.error("Add a single child view")
        }

        // The child is read before the helper views are added, so index 0 is always the inflated
        // content and never one of the label views.
        childView = getChildAt(0)

        addView(labelView)
        addView(optionalView)
        addView(counterView)
        addView(captionView)
        addView(errorView)

        LayoutConstraints().apply {
            // Cloning first keeps the constraints the child already had from XML; the calls below
            // only add links for the helper views.
            clone(this@CactusFieldLayout)

            connectConstraintsFromSets(VerticalSide.Top(labelView.id), VerticalAnchor.ParentTop, 0)
            connectConstraints(HorizontalSide.Start(labelView.id), HorizontalAnchor.ParentStart, 0)

            connectConstraints(HorizontalSide.Start(optionalView.id), HorizontalAnchor.EndOf(labelView.id), spacing.value)
            connectConstraintsFromSets(VerticalSide.Bottom(optionalView.id), VerticalAnchor.BottomOf(labelView.id), 0)

            // The counter's end lines up with the child's end and its bottom with the label's, so
            // it sits on the label row above the field.
            connectConstraints(HorizontalSide.End(counterView.id), HorizontalAnchor.EndOf(childView.id), 0)
            connectConstraintsFromSets(VerticalSide.Bottom(counterView.id), VerticalAnchor.BottomOf(labelView.id), 0)

            connectConstraintsFromSets(VerticalSide.Top(childView.id), VerticalAnchor.BottomOf(labelView.id), spacing.value)

            connectConstraintsFromSets(VerticalSide.Top(captionView.id), VerticalAnchor.BottomOf(childView.id), spacing.value)
            connectConstraintsFromSets(VerticalSide.Top(errorView.id), VerticalAnchor.BottomOf(captionView.id), spacing.value)

            connectConstraints(HorizontalSide.Start(captionView.id), HorizontalAnchor.StartOf(childView.id), 0)
            connectConstraints(HorizontalSide.End(captionView.id), HorizontalAnchor.EndOf(childView.id), 0)

            connectConstraints(HorizontalSide.Start(errorView.id), HorizontalAnchor.StartOf(childView.id), 0)
            connectConstraints(HorizontalSide.End(errorView.id), HorizontalAnchor.EndOf(childView.id), 0)

            // Bias 0 keeps the child directly under the label when the parent is taller than its
            // content.
            setVerticalBias(childView.id, 0f)
            // Caption and error span the child's width but hug its start edge.
            setHorizontalBias(captionView.id, 0f)
            setHorizontalBias(errorView.id, 0f)

            applyTo(this@CactusFieldLayout)
        }

        if (::childView.isInitialized) {
            childView.apply {
                (this as? IntListenerRegistry)?.registerIntListener(CactusFieldLayoutCountListener(this@CactusFieldLayout, this))
                (this as? BooleanListenerHolder)?.listeners?.apply {
                    add(CactusFieldLayoutFocusListener(this@CactusFieldLayout))
                }
            }
        }

        // Any change in a helper view reruns updateChildren, so error state, paddings and the
        // length filter stay consistent.
        with(labelView) { setChangeListener { updateChildren() } }
        with(optionalView) { setChangeListener { updateChildren() } }
        with(counterView) { setOnChangeListener { updateChildren() } }
        with(captionView) { setOnCaptionChangedListener { updateChildren() } }
        with(errorView) { setOnErrorChangeListener { updateChildren() } }

        updateChildren()
    }

    fun setLabelAction(listener: (() -> Unit)?) {
        labelView.setClickListener(listener)
        updateChildren()
    }

    /**
     * Calling this with the current value does nothing. Otherwise, going from hidden to shown ties
     * the label's bottom to the parent's bottom, and going back clears that bottom constraint.
     */
    fun setErrorVisible(visible: Boolean) = if (visible == errorVisible) {
        // Nothing to do
    } else {
        LayoutConstraints().apply {
            clone(this@CactusFieldLayout)

            if (errorVisible) {
                labelView.run { clear(id, ConstraintSet.BOTTOM) }
            } else {
                connectConstraintsFromSets(VerticalSide.Bottom(labelView.id), VerticalAnchor.ParentBottom, 0)
            }

            applyTo(this@CactusFieldLayout)
        }

        errorVisible = visible
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(extractSuperState(state))

        // A missing bundle or key restores the non-errored state.
        isErrored = extractStateBundle(state)?.getBoolean("KEY_IS_ERROED", false) ?: false

        // Without a saved text the error view keeps its current text.
        extractStateBundle(state)?.getString("KEY_ERROR_TEXT")?.let {
            errorView.text = it
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // These keys must match the ones read in onRestoreInstanceState.
        val bundle = bundleOf("KEY_IS_ERROED" to isErrored,
                "KEY_ERROR_TEXT" to errorView.text.toString())

        bundle.putParcelable("view_super_state", super.onSaveInstanceState())

        return ViewStateBundle(bundle)
    }
}

package it.subito.common.ui.widget.layout

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import app.ui3.tint
import it.subito.common.ui.R
import it.subito.common.ui.widget.CactusTextView
import it.subito.common.ui.widget.CheckedChangeListener
import kotlin.properties.Delegates
import cactus.tokens.toCactusColors
import cactus.tokens.toSpacings

/**
 * Label shown above a field in a CactusFieldLayout. It may only be attached to that parent, and it
 * reports every state change to it through the change listener.
 */
class FieldLayoutLabelView : CactusTextView,
        CheckedChangeListener {

    constructor(context: Context) : super(context) {
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs,
                                                                              defStyle) {
        setupView()
    }

    /**
     * Will take care of updating the view's state when the content properties change.
     */
    private fun updateState() {
        visibility = if (isLabelEnabled) VISIBLE else GONE

        val textColorRes =
            if (isErrored) context.resources.toCactusColors().errorColor
            else context.resources.toCactusColors().secondaryTextColor
        setTextColor(textColorRes)

        // If a listener was added, apply the behaviour
        if (isLabelEnabled && clickListener != null) {
            // Show the dropdown arrow at the end of the label
            val drawable = AppCompatResources.getDrawable(context, R.drawable.arrow_down_16)
            // Tint the drawable
            drawable.tint(if (isErrored) context.resources.toCactusColors().errorColor else null)
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            // The listener is read at click time, so replacing it later takes effect without a new
            // handler.
            setOnClickListener {
                clickListener?.invoke()
            }
            setBackgroundResource(selectableBackground)
        } else {
            // Clears the arrow, the click handler and the ripple background applied when a
            // listener was present.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            setOnClickListener(null)
            setBackgroundResource(0)
        }

        // Notify the parent layout
        changeListener?.invoke()
    }

    private fun setupView() {
        id = ViewCompat.generateViewId()
        setTextStyle(TextStyle.CAPTION1)
        setFontWeight(FontWeight.SEMIBOLD)
        compoundDrawablePadding = resources.toSpacings.xs
        includeFontPadding = false
        // The observable properties fire only on change, so this call applies the initial state:
        // hidden, with no arrow and no click handling. No change listener is set yet, so nobody is
        // notified.
        updateState()
    }

    override fun onCheckedChanged(value: Boolean) {
        isErrored = value
    }

    /**
     * The error state of the label.
     */
    private var isErrored : Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) updateState()
    }

    /**
     * The visibility boolean of the label.
     */
    var isLabelEnabled : Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) updateState()
    }

    /**
     * The click listener we want to associate to the label. It will be used only if the label is
     * visible.
     */
    private var clickListener: (() -> Unit)? = null

    /**
     * A listener changes whether the arrow and click handling apply, so the state is refreshed
     * even if the listener is unchanged.
     */
    fun setClickListener(clickListener: (() -> Unit)?) {
        this.clickListener = clickListener
        updateState()
    }

    /**
     * Reads whether the label is enabled from the given styled attributes.
     */
    fun applyAttributes(attributes: TypedArray) {
        // The label stays hidden when the attribute is absent.
        isLabelEnabled = attributes.getBoolean(R.styleable.CactusFieldLayout_labelEnabled, false)
    }

    fun setChangeListener(changeListener: (() -> Unit)?) {
        // This does not refresh the state. The listener is first called on the next state change.
        this.changeListener = changeListener
    }

    /**
     * The change listener to trigger changes when state is update. It can be only one
     * as it is used by the [CactusFieldLayout] parent view.
     */
    private var changeListener: (() -> Unit)? = null

    /**
     * The resolved selectable background.
     */
    private val selectableBackground by lazy {
        TypedValue().let {
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
            it.resourceId
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching to any other parent fails at once.
        if (parent !is CactusFieldLayout) {
            throw IllegalStateException("Use this only with a CactusFieldLayout parent")
        }
    }
}

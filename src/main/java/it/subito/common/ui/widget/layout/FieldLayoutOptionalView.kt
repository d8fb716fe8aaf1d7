package it.subito.common.ui.widget.layout

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import it.subito.common.ui.widget.CactusTextView
import it.subito.common.ui.widget.CheckedChangeListener
import kotlin.properties.Delegates
import cactus.tokens.toCactusColors

/**
 * Optional-field hint shown next to the label of a CactusFieldLayout. Like the label, it must have
 * that parent and reports changes to it.
 */
class FieldLayoutOptionalView : CactusTextView,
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
        visibility = if (isOptionalEnabled) VISIBLE else GONE

        val textColorRes =
            if (isErrored) context.resources.toCactusColors().errorColor
            else context.resources.toCactusColors().hintColor
        setTextColor(textColorRes)

        // Notify the parent layout
        changeListener?.invoke()
    }

    private fun setupView() {
        id = ViewCompat.generateViewId()
        setTextStyle(TextStyle.CAPTION2)
        setFontWeight(FontWeight.BOOK)
        // Applies the initial hidden, non-error state, because the observable properties fire only
        // on change.
        updateState()
    }

    override fun onCheckedChanged(value: Boolean) {
        // Goes through the observable property, so repeating the same value causes no refresh or
        // parent notification.
        isErrored = value
    }

    /**
     * The error state of the optional.
     */
    private var isErrored : Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) updateState()
    }

    /**
     * The visibility boolean of the optional.
     */
    var isOptionalEnabled : Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) updateState()
    }

    fun setChangeListener(changeListener: (() -> Unit)?) {
        // This does not refresh the state. The listener is first called on the next change.
        this.changeListener = changeListener
    }

    /**
     * The change listener to trigger changes when state is update. It can be only one
     * as it is used by the [CactusFieldLayout] parent view.
     */
    private var changeListener: (() -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching to any other parent fails at once.
        if (parent !is CactusFieldLayout) {
            throw IllegalStateException("Use this only with a CactusFieldLayout parent")
        }
    }
}

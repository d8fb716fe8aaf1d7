/*
 * Shows a "count/max" caption for a field inside a CactusFieldLayout. Four observable properties
 * drive it, and each one re-runs updateView only when its value really changes. updateView sets
 * the visibility, text and colour, then notifies the one listener set through setOnChangeListener.
 */
package it.subito.common.ui.widget.layout

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import it.subito.common.ui.widget.CactusTextView
import it.subito.common.ui.widget.CheckedChangeListener
import kotlin.properties.Delegates
import cactus.tokens.toCactusColors

class FieldLayoutCounterView : CactusTextView, CheckedChangeListener {

    @Suppress("unused")
    constructor(context: Context) : super(context) {
        this.initView()
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.initView()
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        this.initView()
    }

    private var changeListener: (() -> Unit)? = null

    /**
     * Setting the same value again skips both the redraw and the listener call.
     */
    var count: Int by Delegates.observable(0) { _, oldValue, newValue ->
        if (newValue != oldValue) this.updateView()
    }

    private var isErrored: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) this.updateView()
    }

    private var isCounterEnabled: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) this.updateView()
    }

    /**
     * Defaults to Int.MAX_VALUE, so the text reads "0/2147483647" until it is set, but the view
     * stays hidden while the counter is disabled.
     */
    var counterMax: Int by Delegates.observable(Int.MAX_VALUE) { _, oldValue, newValue ->
        if (newValue != oldValue) this.updateView()
    }

    private fun updateView() {
        // GONE rather than INVISIBLE, so a disabled counter takes up no space.
        this.visibility = if (this.isCounterEnabled) VISIBLE else GONE
        // For example, count 12 and counterMax 50 give "12/50".
        this.text = "$count/$counterMax"
        this.setTextColor(
            if (this.isErrored) this.context.resources.toCactusColors().errorColor
            else this.context.resources.toCactusColors().secondaryTextColor
        )
        this.changeListener?.invoke()
    }

    private fun initView() {
        this.id = ViewCompat.generateViewId()
        this.setTextStyle(CactusTextView.TextStyle.CAPTION1)
        this.setFontWeight(CactusTextView.FontWeight.BOOK)
        // Applies the default state once; no listener can be set yet, so none fires here.
        this.updateView()
    }

    override fun onCheckedChanged(isLengthValid: Boolean) {
        // A true argument switches the text to the error colour.
        this.isErrored = isLengthValid
    }

    fun setOnChangeListener(listener: () -> Unit) {
        this.changeListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Throws IllegalStateException under any other parent.
        check(this.parent is CactusFieldLayout) { "Use this only with a CactusFieldLayout parent" }
    }

    fun handleAttributes(array: TypedArray) {
        // index 3 holds the counter-enabled flag of the parent's attributes
        this.isCounterEnabled = array.getBoolean(3, false)
    }
}

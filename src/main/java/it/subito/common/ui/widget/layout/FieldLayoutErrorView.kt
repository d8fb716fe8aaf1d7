/*
 * Shows an error label for a field inside a CactusFieldLayout. It is visible only while the label
 * is enabled and the view is errored. A real change to either flag re-runs updateView, which sets
 * visibility, clears the text when not errored and then calls the listener from
 * setOnErrorChangeListener.
 */
package it.subito.common.ui.widget.layout

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import it.subito.common.ui.widget.CactusTextView
import it.subito.common.ui.widget.CheckedChangeListener
import kotlin.properties.Delegates
import cactus.tokens.toCactusColors

class FieldLayoutErrorView : CactusTextView, CheckedChangeListener {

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

    private var errorChangeListener: (() -> Unit)? = null

    /**
     * Changed only through onCheckedChanged; a true argument marks the view errored.
     */
    private var isErrored: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) this.updateView()
    }

    var isErrorLabelEnabled: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) this.updateView()
    }

    private fun updateView() {
        this.visibility = if (isErrorLabelEnabled && isErrored) VISIBLE else GONE
        // Leaving the error state wipes the message, so the text must be set again before the next
        // error can show it.
        this.text = if (isErrored) this.text else ""
        this.errorChangeListener?.invoke()
    }

    private fun initView() {
        this.id = ViewCompat.generateViewId()
        this.setTextStyle(CactusTextView.TextStyle.BODY2)
        this.setFontWeight(CactusTextView.FontWeight.BOOK)
        // The colour is set once here because the label is visible only in the error state.
        this.setTextColor(this.context.resources.toCactusColors().errorColor)
        this.updateView()
    }

    override fun onCheckedChanged(isLengthValid: Boolean) {
        this.isErrored = isLengthValid
    }

    fun setOnErrorChangeListener(listener: () -> Unit) {
        this.errorChangeListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Throws IllegalStateException when the parent is anything else.
        check(this.parent is CactusFieldLayout) { "Use this only with a CactusFieldLayout parent" }
    }
}

/*
 * Span text view whose span colour follows the active vertical, registered with
 * VerticalColorResolver from each constructor.
 */
package it.subito.vertical.api.view.widget

import android.content.Context
import android.util.AttributeSet
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener
import it.subito.common.ui.widget.CactusSpanTextView
import it.subito.vertical.api.Vertical

class VerticalCactusSpanTextView : CactusSpanTextView, VerticalListener {

    /**
     * All three constructors repeat the same binding, since each calls a different super
     * constructor instead of chaining.
     */
    constructor(context: Context) : super(context) {
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(getContext()))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(getContext()))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(getContext()))
    }

    /**
     * On each vertical change, the resolver's colour for that vertical is applied to spans over
     * the current text, read as a plain string.
     */
    override fun onVerticalChanged(vertical: Vertical) {
        val color = VerticalColorResolver.colorOf(resources, vertical)
        applySpans(color, text.toString())
    }
}

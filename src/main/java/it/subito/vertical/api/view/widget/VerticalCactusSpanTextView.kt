package it.subito.vertical.api.view.widget

import android.content.Context
import android.util.AttributeSet
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener
import it.subito.common.ui.widget.CactusSpanTextView
import it.subito.vertical.api.Vertical

class VerticalCactusSpanTextView : CactusSpanTextView, VerticalListener {

    /**
     * Every constructor registers, so the view gets updates however it is created.
     */
    constructor(context: Context) : super(context) {
        VerticalColorResolver.register(this, this, VerticalColorResolver.resolverFor(getContext()))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        VerticalColorResolver.register(this, this, VerticalColorResolver.resolverFor(getContext()))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        VerticalColorResolver.register(this, this, VerticalColorResolver.resolverFor(getContext()))
    }

    override fun onVerticalChanged(vertical: Vertical) {
        val color = VerticalColorResolver.colorFor(resources, vertical)
        // Spans are rebuilt from the plain text with the vertical's color. Any spans already on
        // the text are lost.
        applySpans(color, text.toString())
    }
}

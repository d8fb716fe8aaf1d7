/*
 * Text view that registers with VerticalColorResolver for the context's current vertical and, on
 * each onVerticalChanged call, sets its text color to that vertical's color.
 */
package it.subito.vertical.api.view.widget

import android.content.Context
import android.util.AttributeSet
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener
import it.subito.common.ui.widget.CactusTextView
import it.subito.vertical.api.Vertical

class VerticalCactusTextView : CactusTextView, VerticalListener {

    constructor(c: Context) : super(c)

    constructor(c: Context, a: AttributeSet) : super(c, a)

    constructor(c: Context, a: AttributeSet, i: Int) : super(c, a, i)

    init {
        // Init blocks run after whichever constructor was used, so all three register here.
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
    }

    override fun onVerticalChanged(vertical: Vertical) {
        setTextColor(VerticalColorResolver.colorOf(resources, vertical))
    }
}

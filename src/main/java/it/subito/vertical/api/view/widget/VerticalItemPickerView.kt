/*
 * Text view whose background follows the current vertical: each constructor registers the view
 * with VerticalColorResolver as its own listener, passing the vertical read from the context, and
 * onVerticalChanged swaps the background drawable.
 */
package it.subito.vertical.api.view.widget

import android.content.Context
import android.util.AttributeSet
import it.subito.common.ui.widget.CactusTextView
import it.subito.vertical.api.Vertical
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener

class VerticalItemPickerView : CactusTextView, VerticalListener {

    constructor(c: Context) : super(c) {
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
    }

    constructor(c: Context, a: AttributeSet) : super(c, a) {
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
    }

    constructor(c: Context, a: AttributeSet, i: Int) : super(c, a, i) {
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
    }

    override fun onVerticalChanged(vertical: Vertical) {
        // Background drawable for each vertical
        val res = when (vertical) {
            Vertical.Automotive -> 2131231407
            Vertical.RealEstate -> 2131231409
            Vertical.Jobs -> 2131231408
            Vertical.Market -> 2131231411
            Vertical.Subito -> 2131231410
        }
        // Replaces any background set from XML attributes each time the vertical changes.
        setBackgroundResource(res)
    }
}

package it.subito.vertical.api.view.widget

import android.content.Context
import android.util.AttributeSet
import it.subito.common.ui.widget.CactusTextView
import it.subito.vertical.api.Vertical
import it.subito.vertical.api.view.VerticalPickable
import it.subito.vertical.api.view.VerticalViewHelper

class VerticalItemPickerView : CactusTextView, VerticalPickable {

    /**
     * Each constructor applies the context's vertical, so the background is set however the view
     * is created.
     */
    constructor(c: Context) : super(c) {
        VerticalViewHelper.applyVertical(this, this, VerticalViewHelper.verticalOf(context))
    }

    constructor(c: Context, a: AttributeSet) : super(c, a) {
        VerticalViewHelper.applyVertical(this, this, VerticalViewHelper.verticalOf(context))
    }

    constructor(c: Context, a: AttributeSet, i: Int) : super(c, a, i) {
        VerticalViewHelper.applyVertical(this, this, VerticalViewHelper.verticalOf(context))
    }

    override fun setVertical(vertical: Vertical) {
        // Background drawable for each vertical
        val res = when (vertical) {
            Vertical.Automotive -> 2131231407
            Vertical.RealEstate -> 2131231409
            Vertical.Jobs -> 2131231408
            Vertical.Market -> 2131231411
            Vertical.Subito -> 2131231410
        }
        setBackgroundResource(res)
    }
}

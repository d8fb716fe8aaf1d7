/*
 * Category text view with a fixed background drawable. It registers with VerticalColorResolver
 * when constructed, and each onVerticalChanged call swaps its end compound drawable for the icon
 * of the given vertical.
 */
package it.subito.vertical.api.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import app.ui3.setDrawablesRelativeKeepingExisting
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener
import it.subito.common.ui.widget.CactusTextView
import it.subito.vertical.api.Vertical

/**
 * Category text view that shows an icon matching the current vertical.
 */
class VerticalItemCategoryView : CactusTextView, VerticalListener {

    constructor(c: Context) : super(c)

    constructor(c: Context, a: AttributeSet) : super(c, a)

    constructor(c: Context, a: AttributeSet, i: Int) : super(c, a, i)

    init {
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
        setBackgroundResource(2131231970)
    }

    override fun onVerticalChanged(vertical: Vertical) {
        val vip = resources.run {
            // This when has no else branch, so a new Vertical value will not compile until it gets
            // an icon here.
            when (vertical) {
                // A null theme means any theme attributes in the drawable are not resolved.
                Vertical.Automotive -> ResourcesCompat.getDrawable(this, 2131232257, null)
                Vertical.RealEstate -> ResourcesCompat.getDrawable(this, 2131232259, null)
                Vertical.Jobs -> ResourcesCompat.getDrawable(this, 2131232258, null)
                Vertical.Market -> ResourcesCompat.getDrawable(this, 2131232261, null)
                Vertical.Subito -> ResourcesCompat.getDrawable(this, 2131232260, null)
            }
        }
        // The vertical icon goes at the end; the other drawables stay.
        setDrawablesRelativeKeepingExisting(end = vip)
    }
}

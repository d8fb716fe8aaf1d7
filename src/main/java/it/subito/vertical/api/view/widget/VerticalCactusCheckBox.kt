/*
 * Shows a checkbox whose button drawable matches a Vertical. The init block registers it with
 * VerticalColorResolver using the vertical of its context, and each onVerticalChanged call
 * replaces the drawable with the one mapped to that vertical.
 */
package it.subito.vertical.api.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import it.subito.common.ui.widget.CactusCheckBox
import it.subito.vertical.api.R
import it.subito.vertical.api.Vertical
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener

class VerticalCactusCheckBox : CactusCheckBox, VerticalListener {

    constructor(c: Context) : super(c)
    constructor(c: Context, a: AttributeSet) : super(c, a)
    constructor(c: Context, a: AttributeSet, i: Int) : super(c, a, i)

    init {
        VerticalColorResolver.bind(
            this,
            this,
            VerticalColorResolver.currentVertical(context)
        )
    }

    override fun onVerticalChanged(vertical: Vertical) {
        // The drawable is fetched with a null theme, so it is loaded without resolving theme
        // attributes.
        buttonDrawable = ResourcesCompat.getDrawable(
            resources,
            when(vertical) {
                Vertical.Automotive -> R.drawable.ic_checkbox_motors
                Vertical.Jobs -> R.drawable.ic_checkbox_jobs
                Vertical.Market -> R.drawable.ic_checkbox_market
                Vertical.RealEstate -> R.drawable.ic_checkbox_real_estate
                Vertical.Subito -> R.drawable.ic_checkbox_subito
            }, null)
    }
}

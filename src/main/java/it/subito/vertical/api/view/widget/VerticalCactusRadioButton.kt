/*
 * Radio button whose button drawable follows the active vertical. Each constructor registers with
 * VerticalColorResolver using the context's vertical, and onVerticalChanged swaps in that
 * vertical's drawable.
 */
package it.subito.vertical.api.view.widget

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.util.AttributeSet
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener
import it.subito.common.ui.widget.CactusRadioButton
import it.subito.vertical.api.Vertical

class VerticalCactusRadioButton : CactusRadioButton, VerticalListener {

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

    override fun onVerticalChanged(vertical: Vertical) {
        // The when is used as a value, so it must cover every Vertical and a new vertical needs a
        // drawable here.
        val drawable = when (vertical) {
            Vertical.RealEstate -> cactus.R.drawable.ic_radio_unchecked_re
            Vertical.Jobs -> cactus.R.drawable.ic_radio_unchecked_jobs
            Vertical.Market -> cactus.R.drawable.ic_radio_unchecked_mkt
            Vertical.Subito -> cactus.R.drawable.ic_radio_unchecked_subito
            Vertical.Automotive -> cactus.R.drawable.ic_radio_unchecked_mt
        }
        // Setting buttonDrawable replaces the whole button graphic, so any drawable set from XML
        // is overwritten on each vertical change.
        buttonDrawable = ResourcesCompat.getDrawable(resources, drawable, null)
    }
}

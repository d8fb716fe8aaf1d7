/*
 * Restyles a Cactus button for a Vertical. The init block registers it with VerticalColorResolver
 * using the vertical of its context, and each onVerticalChanged call swaps in the resource set the
 * resolver returns for that vertical.
 */
package it.subito.vertical.api.view.widget

import android.content.Context
import android.util.AttributeSet
import it.subito.common.ui.widget.CactusButton
import it.subito.vertical.api.Vertical
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener

class VerticalCactusButton : CactusButton, VerticalListener {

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
        setButtonResources(VerticalColorResolver.getVerticalResources(vertical))
    }
}

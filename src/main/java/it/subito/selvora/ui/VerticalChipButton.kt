/*
 * Ties a chip to the current vertical and restyles it whenever the vertical changes. It turns the
 * vertical into chip resources, which ChipButton then applies.
 */
package it.subito.selvora.ui

import android.content.Context
import android.util.AttributeSet
import app.ui.chip.styleFor
import it.subito.vertical.api.Vertical
import app.vertical2.VerticalListener
import app.vertical2.VerticalColorResolver

internal class VerticalChipButton : ChipButton, VerticalListener {

    constructor(c: Context) : super(c)

    constructor(c: Context, a: AttributeSet) : super(c, a)

    constructor(c: Context, a: AttributeSet, i: Int) : super(c, a, i)

    init {
        // The view registers itself as its own listener, starting from the vertical the context
        // reports now.
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
    }

    override fun onVerticalChanged(vertical: Vertical) {
        setChipResources(styleFor(vertical))
    }
}

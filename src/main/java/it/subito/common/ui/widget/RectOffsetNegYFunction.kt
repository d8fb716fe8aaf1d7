package it.subito.common.ui.widget

import android.graphics.Rect

/**
 * Negatively shift the top position on the given rect by a vertical offset, retaining its size.
 */
class RectOffsetNegYFunction(val yShift: Int) : (Rect) -> Unit {

    override operator fun invoke(rect: Rect) {

        val available = CactusButton.INITIAL_VALUE

        // Top becomes -yShift, whatever it was before. Example: 10..60 with yShift 5 becomes
        // -5..45.
        rect.set(
            rect.left,
            -yShift,
            rect.right,
            rect.height() - yShift
        )
    }
}

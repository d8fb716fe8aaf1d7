package it.subito.common.ui.widget

import android.graphics.Rect

/**
 * Reset the "top" position on the given rect, retaining its size.
 */
class RectOffsetYFunction(val yOffset: Int) : (Rect) -> Unit {

    override operator fun invoke(rect: Rect) {
        val available = CactusButton.INITIAL_VALUE

        // Top is set to yOffset, keeping the height. Example: 10..60 with yOffset 5 becomes 5..55.
        rect.set(
            rect.left,
            yOffset,
            rect.right,
            rect.height() + yOffset
        )
    }
}

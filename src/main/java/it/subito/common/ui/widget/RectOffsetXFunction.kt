package it.subito.common.ui.widget

import android.graphics.Rect

/**
 * Reset the "left" position on the given rect, retaining its size.
 */
class RectOffsetXFunction(val xOffset: Int) : (Rect) -> Unit {

    override operator fun invoke(rect: Rect) {
        val available = CactusButton.INITIAL_VALUE

        // Left is set to xOffset, not moved by it. Example: 10..60 with xOffset 5 becomes 5..55.
        rect.set(
            xOffset,
            rect.top,
            rect.width() + xOffset,
            rect.bottom
        )
    }
}

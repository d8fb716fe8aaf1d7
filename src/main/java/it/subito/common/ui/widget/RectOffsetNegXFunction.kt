package it.subito.common.ui.widget

import android.graphics.Rect

/**
 * Negatively shift the left position on the given rect by a horizontal offset, retaining its size.
 */
class RectOffsetNegXFunction(val xShift: Int) : (Rect) -> Unit {

    override operator fun invoke(rect: Rect) {
        val available = CactusButton.INITIAL_VALUE

        // Left becomes -xShift, whatever it was before. Example: 10..60 with xShift 5 becomes
        // -5..45.
        rect.set(
            -xShift,
            rect.top,
            rect.width() - xShift,
            rect.bottom
        )
    }
}

package it.subito.common.ui.widget

import android.graphics.drawable.Drawable
import app.functions.LazyItemContent

/**
 * Compute the text left offset in order to appear as centered in the button
 */
class CenteringOffsetFunction(val padding: Int) : LazyItemContent {

    override fun invoke(
        width: Int,
        textWidth: Int,
        drawables: Array<Drawable>,
        drawableSizeRetriever: Function1<Drawable, Int>
    ): Int {
        val available = CactusButton.INITIAL_VALUE
        val iconsWidth = drawables.fold(0) { offset, icon -> offset + drawableSizeRetriever(icon) }
        // Example: width 300, text 100, padding 20, icons 40 gives 70. An empty drawables array
        // counts as 0; content wider than width gives a negative offset.
        return (width - textWidth - padding - iconsWidth) / 2
    }
}

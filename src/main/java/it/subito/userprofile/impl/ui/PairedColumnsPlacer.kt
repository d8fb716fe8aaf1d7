/*
 * Places the measured children row by row, using the row heights, first-column x positions and
 * second-column x computed during measurement. Ref counters carry the current y, x and row height
 * from one item to the next.
 */
package it.subito.userprofile.impl.ui

import androidx.compose.ui.layout.Placeable
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class PairedColumnsPlacer(val placeables: ArrayList<Placeable>, val rowHeight: Ref.IntRef, val rowHeights: ArrayList<Int>, val yOffset: Ref.IntRef, val verticalSpacing: Int, val xOffset: Ref.IntRef, val xPositions: ArrayList<Int>, val secondColumnX: Int, val itemHeights: ArrayList<Int>) : Function1<Placeable.PlacementScope, Unit> {
    
    override fun invoke(scope: Placeable.PlacementScope) {
        for (i in placeables.withIndex()) {
            val element: Placeable = i.component2()
            val column: Int = i.index % 2
            if (column == 0) {
                if (i.index > 0) {
                    // Each new row starts below the previous row plus the spacing; the guard keeps
                    // the first row at y 0.
                    yOffset.element = yOffset.element + rowHeight.element + verticalSpacing
                }
                rowHeight.element = rowHeights[i.index / 2]
                xOffset.element = xPositions[i.index / 2]
            } else {
                xOffset.element = secondColumnX
            }
            // In caso di altezze disomogenee tra due "sotto-items", si centrino rispetto alla riga.
            val contentOffsetY: Int = when {
                // For example, a 30-high item in a 40-high row is shifted down by (40 - 30) / 2 =
                // 5.
                itemHeights[i.index] < rowHeight.element -> {
                    (rowHeight.element - itemHeights[i.index]) / 2
                }
                else -> 0
            }
            with(scope) {
                element.placeRelative(xOffset.element, yOffset.element + contentOffsetY)
            }
        }
    }
    
}

/*
 * Lays out an even number of children as rows of pairs: children at even indices form the first
 * column and those at odd indices form the second. Each child is measured once with the incoming
 * constraints. Column offsets, row heights and the total height are then derived from those sizes.
 * The layout takes the full maxWidth. Placement is handed to PairedColumnsPlacer together with the
 * derived lists and three zeroed Ref counters that it advances.
 */
package it.subito.userprofile.impl.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import java.util.ArrayList
import kotlin.jvm.internal.Ref

internal class PairedColumnsMeasurePolicy(val columnSpacing: Int, val rowSpacing: Int) : MeasurePolicy {
    
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // An empty list passes this check but then fails in maxOf, which throws when there are no
        // elements.
        if (measurables.size % 2 != 0) {
            throw IllegalArgumentException("Failed requirement.")
        }
        // Both columns get the full constraints, so neither column is narrowed by the other.
        val placeables: ArrayList<Placeable> = measurables.mapTo(ArrayList<Placeable>()) { it0 -> it0.measure(constraints) }
        // The second column starts after the widest item of the first column.
        val secondColumnX: Int = ArrayList<Placeable>().also { obj ->
            placeables.forEachIndexed { i, t ->
                if (i % 2 == 0) {
                    obj.add(t)
                } else {
                    Unit
                }
            }
            return@also
        }.maxOf { element: Placeable -> element.width } + columnSpacing
        val itemHeights: ArrayList<Int> = placeables.mapTo(ArrayList<Int>(placeables.size)) { element -> element.height }
        val rowHeights: ArrayList<Int> = ArrayList<Int>()
        for (element in placeables.chunked(2)) {
            val rowMaxHeight = element.maxOf { rows -> rows.height }
            rowHeights.add(rowMaxHeight)
        }
        // First-column items are centered within the first column's width.
        val xPositions: ArrayList<Int> = ArrayList<Placeable>().also { obj ->
            placeables.forEachIndexed { i, t ->
                if (i % 2 == 0) {
                    obj.add(t)
                } else {
                    Unit
                }
            }
            return@also
        }.mapTo(ArrayList<Int>()) { element ->
            (secondColumnX - element.width - columnSpacing) / 2
        }
        // One rowSpacing is added between rows: 3 rows of 40 with spacing 8 give 136.
        val totalHeight: Int = rowHeights.sum() + rowSpacing * (measurables.size / 2 - 1)
        val yOffset: Ref.IntRef = Ref.IntRef()
        val xOffset: Ref.IntRef = Ref.IntRef()
        val rowHeight: Ref.IntRef = Ref.IntRef()
        return layout(constraints.maxWidth, totalHeight, placementBlock = PairedColumnsPlacer(placeables, rowHeight, rowHeights, yOffset, rowSpacing, xOffset, xPositions, secondColumnX, itemHeights))
    }
    
}

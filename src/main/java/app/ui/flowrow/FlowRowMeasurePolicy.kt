/*
 * Wraps children left to right into lines, breaking when the next child would pass the max width
 * or the line already holds maxItemsInEachRow children. A first pass records each child's x and
 * each line's height. A second pass sums earlier line heights and gaps to get each y, and centers
 * shorter children in their line.
 */
package app.ui.flowrow

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class FlowRowMeasurePolicy(
    private val maxItemsInEachRow: Int,
    private val crossAxisSpacing: Int,
    private val mainAxisSpacing: Int
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>, constraints: Constraints
    ): MeasureResult {
        val placeables = measurables.map { it.measure(constraints) }
        val xPositionArray = arrayListOf<Int>()
        val perLineHeight = arrayListOf<Int>()
        var rowHeight = 0
        var rowNum = 0
        var columnWidth = 0
        var itemCnt = 0

        // With maxItemsInEachRow 0, the count check fires only before the first child, when
        // rowHeight is still 0, so 0 means no limit.
        placeables.forEach { item ->
            if (item.width+columnWidth > constraints.maxWidth 
                || itemCnt==maxItemsInEachRow) { // new line
                if (rowHeight>0) {
                    perLineHeight.add(rowHeight)
                    rowNum += rowHeight+crossAxisSpacing
                }
                rowHeight = 0
                columnWidth = 0
                itemCnt = 0
            }

            xPositionArray.add(columnWidth) // X
            if (rowHeight < item.height)  // find the highest height
                rowHeight = item.height

            // The running width includes a trailing gap: items 50 wide with spacing 8 get x 0, 58
            // and 116.
            columnWidth += item.width+mainAxisSpacing // prepare for next / column
            itemCnt ++
        }

        perLineHeight.add(rowHeight)
        // Total height is the earlier lines with their gaps, plus the last line.
        val height = rowNum + rowHeight

        val out = arrayListOf<Pair<Int, Int>>()
        var row = 0
        placeables.forEachIndexed { index, placeable ->
            if (xPositionArray[index] == 0 && out.size>0 ) { // new line
                row++
            }

            val gap = row * crossAxisSpacing

            // top of the line: heights of the previous lines plus their spacing
            var line_top =  perLineHeight.take(row).sum() + gap

            if (placeable.height < perLineHeight[row]) { // vertical center to align
                val gap = (perLineHeight[row]-placeable.height)/2
                line_top  += gap
            }

            out.add(Pair(xPositionArray[index], line_top))
        }

        val width = constraints.maxWidth

        return layout(width, height) {
            placeables.forEachIndexed { index, placeable ->
                placeable.place(out[index].first, out[index].second)
            }
        }
    }
}

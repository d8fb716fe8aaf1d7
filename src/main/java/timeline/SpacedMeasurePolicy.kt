/*
 * Lays children out in a single column, giving each one a fixed height equal to its minimum
 * intrinsic height at the full available width plus a spacing. The first child gets the top
 * spacing, the last gets none, and every child in between gets the bottom spacing. The layout
 * height is the sum of these fixed heights, and children are stacked from y 0 with no gaps between
 * them.
 */
package timeline

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.layout.Placeable

class SpacedMeasurePolicy(val topSpacing: Dp, val bottomSpacing: Dp) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        var height = 0
        val placeables = ArrayList<Placeable>(measurables.size)

        measurables.forEachIndexed { index, measurable ->
            val isLast = index == measurables.size - 1
            // Index 0 is checked before isLast, so a lone child still receives the top spacing.
            val topPadding = when (index) {
                0 -> topSpacing.roundToPx()
                else ->
                    when (isLast) {
                        true -> 0
                        else -> bottomSpacing.roundToPx()
                    }
            }
            val spaceBox = measurable.minIntrinsicHeight(constraints.maxWidth)
            height += (topPadding + spaceBox)
            // each child gets exactly its intrinsic height plus its spacing
            placeables.add(measurable.measure(constraints.copy(minHeight = topPadding + spaceBox, maxHeight = topPadding + spaceBox)))
        }

        // Continuing that example, the total height is 72 and the children are placed at y 0, 28
        // and 52.
        return layout(constraints.maxWidth, height) {
            var yOffset = 0
            placeables.forEach { placeable ->
                placeable.placeRelative(0, yOffset)
                yOffset += placeable.height
            }
        }
    }
}

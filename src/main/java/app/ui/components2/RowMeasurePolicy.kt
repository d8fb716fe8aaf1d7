package app.ui.components2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.ui.compose.getBaselineAlignmentLine

/**
 * Lays out a first child that takes the remaining width and an optional second
 * child on the right, vertically centred on the first child's alignment line.
 */
internal class RowMeasurePolicy(
    private val probeHeight: Int,
    private val spacing: Int
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Only exactly two children enable the right slot; with three, the second and third are
        // ignored.
        val rightMeasurable = if (measurables.size == 2) measurables[1] else null

        
        // The right child gets a fixed width, its minimum intrinsic width at probeHeight.
        val rightWidth = rightMeasurable?.minIntrinsicWidth(probeHeight) ?: 0

        // First pass: measure the optional right slot so the remaining space is known.
        val rightPlaceable = rightMeasurable?.measure(constraints.copy(
            minWidth = rightWidth,
            maxWidth = rightWidth
        ))
        
        val rightSlotOccupancy = (rightPlaceable?.run { width + spacing } ?: 0)

        val rightHeight = rightPlaceable?.height ?: 0

        // The left child fills what remains, e.g. maxWidth 400, right 80, spacing 16 gives 304.
        val leftPlaceable = measurables[0].measure(
            constraints.copy(
                minWidth = constraints.maxWidth - rightSlotOccupancy,
                maxWidth = constraints.maxWidth - rightSlotOccupancy,
            )
        )

        // Second pass: centre the right slot on the left slot's alignment line.
        
        val baselinePoint = leftPlaceable[getBaselineAlignmentLine()]

        val rightX = constraints.maxWidth - ( rightPlaceable?.width ?: 0 )
        // Centres the right child on the baseline: baseline 30, height 20 gives y 20.
        val rightY = baselinePoint - rightHeight / 2

        // Height grows when the right child extends below the left one.
        val height = leftPlaceable.height.coerceAtLeast( rightHeight + rightY)

        return layout(
            constraints.maxWidth,
            height,
            placementBlock = PlacementBlock(leftPlaceable, rightX, rightPlaceable, rightY)
        )
    }
}

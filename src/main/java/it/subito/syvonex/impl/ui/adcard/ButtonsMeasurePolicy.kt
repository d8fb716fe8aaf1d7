/*
 * Lays out at most two buttons, side by side at equal widths when their intrinsic widths fit, or
 * else stacked at full width, then hands the computed positions to PlaceablesLayout.
 */
package it.subito.syvonex.impl.ui.adcard

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class ButtonsMeasurePolicy(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : MeasurePolicy {

    private fun List<Measurable>.widthsSum(height: Int) = map { it.maxIntrinsicWidth(height) }.sum()
    private fun List<Measurable>.heights(width: Int) = map { it.maxIntrinsicHeight(width) }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // More than two children throws IllegalArgumentException.
        require(measurables.size <= 2)

        val widthsSum = measurables.widthsSum(constraints.maxHeight)
        val heights = measurables.heights(constraints.maxWidth)

        // The first child always sits at (0, 0); each branch appends the second child's position.
        val yPositions = mutableListOf(0)
        val xPositions = mutableListOf(0)
        val targetWidth: Int
        val targetHeight: Int

        // Buttons that don't fit side by side are stacked vertically at full width
        if (widthsSum >= constraints.maxWidth - (measurables.size - 1) * horizontalSpacing) {
            // Example: heights 40 and 40 with vertical spacing 8 give a total height of 88, with
            // the second button at y = 48.
            targetWidth = constraints.maxWidth
            targetHeight = heights.sum() + verticalSpacing
            yPositions.add(heights.first() + verticalSpacing)
            xPositions.add(0)
        } else {
            // Example: with maxWidth 300 and spacing 16, two buttons summing 200 fit in 284, so
            // each gets 142 and the second starts at (300 + 16) / 2 = 158.
            val availableWidth = (constraints.maxWidth - (measurables.size - 1) * horizontalSpacing)
            targetWidth = availableWidth / measurables.size
            targetHeight = heights.max()
            xPositions.add((constraints.maxWidth + horizontalSpacing) / 2)
            yPositions.add(0)
        }
        // Children are forced to exactly targetWidth, while height limits come from the parent.
        val childConstraints = constraints.copy(
            minWidth = targetWidth,
            maxWidth = targetWidth
        )
        val placeables = measurables.map { it.measure(childConstraints) }
        val placementBlock = PlaceablesLayout(placeables, xPositions, yPositions)
        return layout(constraints.maxWidth, targetHeight, placementBlock = placementBlock)
    }
}

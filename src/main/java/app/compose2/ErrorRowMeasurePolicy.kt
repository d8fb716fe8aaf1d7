/*
 * Measures a row of two children tagged "reset" and "title" and hands the placeables and sizes to
 * ErrorLayoutPlacer. The reset child is measured first, and the title gets the width left once the
 * reset's width is reserved on both sides. The row is as wide as maxWidth and as tall as the
 * taller child; a missing tag makes first throw NoSuchElementException.
 */
package app.compose2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

object ErrorRowMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // measure reset
        val resetMeasurable = measurables.first { it.layoutId == "reset" }
        // A minWidth of 0 lets the reset be narrower than the row instead of being stretched to a
        // fixed minimum.
        val resetPlaceable = resetMeasurable.measure(constraints.copy(minWidth = 0))
        val resetWidth = resetPlaceable.width
        val resetHeight = resetPlaceable.height
        // resetOffset is where the reset would start from the left, clamped at 0 when the reset is
        // wider than the row.
        val resetOffset = (constraints.maxWidth - resetWidth).let {
            if (it < 0) 0 else it
        }

        // measure title in the remaining width
        val titleMeasurable = measurables.first { it.layoutId == "title" }
        // Subtracting resetWidth again reserves an equal gap on the left. Example: maxWidth 360
        // and resetWidth 48 give resetOffset 312 and a title limit of 264.
        val titlePlaceable = titleMeasurable.measure(
            constraints.copy(
                minWidth = 0,
                maxWidth = (resetOffset - resetWidth).coerceAtLeast(0)
            )
        )
        val titleHeight = titlePlaceable.height

        // position title
        val titleWidth = titlePlaceable.width
        // Example: 360 - 200 - 48 - 48 = 64, halved to 32; the placer adds resetWidth, so a
        // 200-wide title spans 80 to 280, centred in the row.
        val titleOffset =
            (constraints.maxWidth - titleWidth - resetWidth - resetWidth).div(2)

        // get the resulting widget and layout
        val rowHeight =  max(resetHeight, titleHeight)
        return layout(constraints.maxWidth, rowHeight, placementBlock = ErrorLayoutPlacer(
            titlePlaceable,
            resetWidth,
            titleOffset,
            rowHeight,
            titleHeight,
            resetPlaceable,
            constraints,
            resetHeight
        ))
    }
}

package ad.cell.tiny

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

/**
 * Lays out a photo with any number of text children stacked beneath it, all as wide as the photo.
 */
internal object PhotoLayoutPolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The photo is picked by its layoutId, and first throws if no child has the id "photo".
        val photoMeasurable = measurables.first { it.layoutId == "photo" }

        // Measure it to know its basic size
        val photoPlaceable = photoMeasurable.measure(
            constraints.copy(minWidth = 0, minHeight = 0)
        )
        val photoWidth = photoPlaceable.width

        // Measure the texts, setting their max width to the photo width
        val textConstraints = constraints.copy(minWidth = 0, maxWidth = photoWidth, minHeight = 0)
        // drop(1) assumes the photo is the first child; every other child is treated as text and
        // wraps to the photo width.
        val textPlaceables = measurables.drop(1).map { it.measure(textConstraints) }
        val textHeight = textPlaceables.sumOf { it.height }

        // Calculate the final dimensions of the layout
        val layoutWidth = photoWidth
        // For example, a 200 px photo with texts of 40 and 30 px gives a height of 270.
        val layoutHeight = photoPlaceable.height + textHeight

        // Make sure the generated layout does not violate the constraints received (e.g. minHeight)
        return layout(layoutWidth, layoutHeight.coerceAtLeast(constraints.minHeight)) {
            photoPlaceable.placeRelative(0, 0)

            // Each text starts where the previous one ends.
            var currentYPosition = photoPlaceable.height
            textPlaceables.forEach {
                it.placeRelative(0, currentYPosition)
                currentYPosition += it.height
            }
        }
    }

}

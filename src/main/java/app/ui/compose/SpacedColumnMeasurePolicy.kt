/*
 * Stacks children vertically at the left edge with a fixed pixel gap between neighbours. It also
 * reports a baseline halfway down the first content child, which is the child after the header
 * when one is given.
 */
package app.ui.compose

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class SpacedColumnMeasurePolicy(val spacing: Int, val header: TextLabel?) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {

        val placeables = measurables.map { measurable -> measurable.measure(constraints) }

        val placeableHeights = placeables.map { placeable -> placeable.height }
        // There is one gap fewer than there are children: heights 10, 20 and 30 with spacing 8
        // give 60 + 16 = 76.
        val height = placeableHeights.size.minus(1).times(spacing) + placeableHeights.sum()
        // addiziono un baseline per allineare a livello di Text
        val baseline =
            (if (header != null) placeables[0].measuredHeight + spacing else 0) + placeables[if (header == null) 0 else 1].measuredHeight.div(
                2
            )
        // With a header 20 tall, spacing 8 and a next child 30 tall, the baseline is 20 + 8 + 15 =
        // 43.
        val baselines = mapOf<AlignmentLine, Int>(getBaselineAlignmentLine() to baseline)


        return layout(constraints.maxWidth, height, baselines) {
            // Each child's top is the sum of the earlier heights plus one gap per earlier child,
            // so the third child starts at 10 + 20 + 16 = 46.
            placeables.forEachIndexed { position, placeable ->
                placeable.placeRelative(0, placeableHeights.take(position).sum() + spacing * position)
            }
        }
    }
}

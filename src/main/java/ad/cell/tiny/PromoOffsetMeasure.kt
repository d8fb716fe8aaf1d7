package ad.cell.tiny

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * The tiny cell's promo ribbon measure: the ribbon keeps its own size and is placed [spacing] below
 * the photo's top edge, the same inset as its start padding.
 */
internal class PromoOffsetMeasure(
    private val spacing: Dp
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return scope.layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, scope.run { spacing.roundToPx() })
        }
    }
}

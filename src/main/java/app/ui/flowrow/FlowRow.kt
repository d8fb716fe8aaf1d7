/*
 * Converts both Dp paddings to pixels for the current density and passes them, with the per-row
 * limit, to a remembered FlowRowMeasurePolicy that places the content.
 */
package app.ui.flowrow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun FlowRow(
    modifier: Modifier,
    startPadding: Dp,
    endPadding: Dp,
    maxItemsInEachRow: Int = 0,
    content: @Composable () -> Unit
) {

    val start = LocalDensity.current.run { startPadding.roundToPx() }
    val end = LocalDensity.current.run { endPadding.roundToPx() }

    // By constructor order, end becomes the vertical gap between lines and start the horizontal
    // gap between items.
    val measurePolicy = remember(maxItemsInEachRow,start,end) { FlowRowMeasurePolicy(maxItemsInEachRow,end,start) }


    Layout(
        measurePolicy = measurePolicy,
        modifier = modifier,
        content = content
    )
}

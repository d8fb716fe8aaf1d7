package app.ui.components2

import androidx.compose.ui.layout.Placeable

/**
 * Places the two measured children inside the row.
 */
class PlacementBlock(
    private val placeable: Placeable,
    private val offsetX: Int,
    private val rightPlaceable: Placeable?,
    private val offsetY: Int,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope): Unit = with(scope) {
        // The left child goes at the origin, the optional right child at the given offsets.
        placeable.placeRelative(0, 0)

        // placeRelative mirrors x in right-to-left layouts, so the right child lands on the start
        // side there.
        rightPlaceable?.placeRelative(offsetX, offsetY)
    }
}

/*
 * Places a title and a reset element in one row, both centred vertically in rowHeight; the title
 * starts at resetWidth plus titleOffset, and the reset sits against the right edge of maxWidth.
 */
package app.compose2

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class ErrorLayoutPlacer(
    val titlePlaceable: Placeable,
    val resetWidth: Int,
    val titleOffset: Int,
    val rowHeight: Int,
    val titleHeight: Int,
    val resetPlaceable: Placeable,
    val constraints: Constraints,
    val resetHeight: Int
    ): (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // Example: rowHeight 48 and titleHeight 20 give y = 14; placeRelative mirrors x in
            // right-to-left layouts.
            titlePlaceable.placeRelative(
                resetWidth + titleOffset,
                (rowHeight - titleHeight) / 2,
            )
            resetPlaceable.placeRelative(
                constraints.maxWidth - resetWidth,
                (rowHeight - resetHeight) / 2,
            )
        }
    }
}

/*
 * Placement step for ButtonsMeasurePolicy: puts each measured button at the coordinates with the
 * same index.
 */
package it.subito.syvonex.impl.ui.adcard

import androidx.compose.ui.layout.Placeable

internal class PlaceablesLayout(
    private val placeables: List<Placeable>,
    private val xPositions: List<Int>,
    private val yPositions: List<Int>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // The position lists need at least as many entries as there are placeables;
            // placeRelative mirrors x in right-to-left layouts.
            placeables.forEachIndexed { index, placeable ->
                placeable.placeRelative(xPositions[index], yPositions[index])
            }
        }
    }
}

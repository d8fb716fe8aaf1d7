/*
 * Supplies a purely vertical pixel offset converted from a fixed dp value with the caller's
 * density, truncating fractions toward zero.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

internal class VerticalOffsetProvider(private val offsetDp: Dp) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = IntOffset(0, density.run { offsetDp.toPx() }.toInt())
}

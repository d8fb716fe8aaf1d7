package it.subito.relatedads.impl.composable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

class MinimumHeightUpdater(
    val density: Density,
    val minimumHeightState: MutableState<Dp?>
) : (IntSize) -> Unit {

    /**
     * The height only grows. For example, 120dp followed by 90dp keeps 120dp, while 150dp raises
     * it to 150dp. At density 2.0, 240px is converted to 120dp.
     */
    override fun invoke(size: IntSize) {
        var updatedHeightValue =
            with(density) { size.height.toDp() }

        // prevent that an item with a smaller height removes
        // a reserved space for an item with a bigger height
        minimumHeightState.value?.let { previousHeight ->
            updatedHeightValue = previousHeight.coerceAtLeast(updatedHeightValue)
        }
        minimumHeightState.value = updatedHeightValue
    }
}

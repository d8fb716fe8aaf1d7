/*
 * Adds one lazy list item per value of a SelectionState, each drawn by ValueListItemContent with
 * the selected index and the click callback.
 */
package it.subito.adin.impl.renbeto.steptwo.valuelist

import androidx.compose.foundation.lazy.LazyListScope

class AdinValueListLazyContent(
    private val state: AdinValueListState,
    private val selectedIndex: Int,
    private val itemContent: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // Precondition: the state must be SelectionState, or this cast throws for Idle.
        val state = state as AdinValueListState.SelectionState
        val values = state.values
        p1.run {
            values.forEachIndexed { index, value ->
                item {
                    ValueListItemContent(value, index, selectedIndex, itemContent)(this)
                }
            }
        }
    }
}

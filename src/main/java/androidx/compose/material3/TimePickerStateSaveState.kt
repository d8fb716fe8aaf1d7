@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

import androidx.compose.runtime.saveable.SaverScope

// Saves hour, minute and 24-hour mode, in that order.
private object TimePickerStateSaveState : Function2<SaverScope, TimePickerState, List<Any>> {
    /**
     * Index order here must match the casts in TimePickerStateRestoreState.
     */
    override fun invoke(saverScope: SaverScope, state: TimePickerState) = listOf(state.hour, state.minute, state.is24hour)
}

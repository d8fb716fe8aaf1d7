@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

// Restores a state from the list written by TimePickerStateSaveState.
private object TimePickerStateRestoreState : Function1<List<Any>, TimePickerState> {
    /**
     * A list in a different order or with other types throws ClassCastException.
     */
    override fun invoke(savedItem: List<Any>) = 
        TimePickerState(savedItem[0] as Int, savedItem[1] as Int, savedItem[2] as Boolean)
}

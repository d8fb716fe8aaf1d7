package app.ui.components2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Tracks focus transitions so callers can react only when focus changes from
 * unfocused to focused.
 */
class FocusChangeHandler(
    private val hasFocus: MutableState<Boolean>,
    private val onFocused: () -> Unit,
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        // Checked before the update below, so onFocused fires only when focus goes from unfocused
        // to focused.
        if (!hasFocus.value && focusState.isFocused) onFocused()
        hasFocus.value = focusState.isFocused
    }
}

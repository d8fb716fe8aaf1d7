/*
 * Wraps clickable with no indication, routing clicks through a ThrottledAction built from the
 * threshold, the callback and a remembered long state.
 */
package throttle

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Clicking on this component will invoke the given lambda,
 * debounced by [thresholdMillis]. It's at 200ms by default.
 */
@Composable
fun Modifier.debounceClickable(
    interactionSource: MutableInteractionSource?,
    enabled: Boolean = true,
    role: Role? = null,
    thresholdMillis: Long = 200,
    onClick: () -> Unit,
): Modifier {
    // Remembered separately, so a rebuilt action keeps the same stored value.
    val debounce = remember { mutableLongStateOf(0) }
    // Rebuilt only when thresholdMillis or onClick changes; passing a new lambda on each
    // recomposition recreates it.
    val invoke = remember(thresholdMillis, onClick) {
        ThrottledAction(thresholdMillis, onClick, debounce)
    }
    // Null indication means no visual press feedback.
    return this then Modifier.clickable(
        enabled = enabled,
        role = role,
        interactionSource = interactionSource,
        indication = null,
        onClick = { invoke.invoke() },
    )
}

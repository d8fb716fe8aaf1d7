/*
 * Turns one press into a click. It reports the press to the interaction source so pressed
 * indications appear, waits for the pointer to lift, and then ends the pressed state.
 */
package it.subito.syvonex.impl.ui.adcard

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.UserAdCardPressHandler(
    offset: Offset,
    interactionSource: MutableInteractionSource,
    scope: PressGestureScope,
    onCardClick: (() -> Unit)
) {
    val press = PressInteraction.Press(offset)
    interactionSource.emit(press)
    // tryAwaitRelease returns false when the gesture is cancelled, so the click fires only on a
    // real lift.
    if (scope.tryAwaitRelease()) onCardClick()
    // Release is sent in both outcomes, closing the Press emitted above.
    interactionSource.emit(PressInteraction.Release(press))
}

/*
 * Runs the handling of one card press in its own coroutine, so the tap detector's onPress returns
 * at once while the handler waits for the release within coroutineScope.
 */
package it.subito.syvonex.impl.ui.adcard

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun PressGestureScope.UserAdCardPressLauncher(
    coroutineScope: CoroutineScope,
    offset: Offset,
    interactionSource: MutableInteractionSource,
    onCardClick: (() -> Unit)
) {
    coroutineScope.launch {
        // The receiver PressGestureScope is passed on, so the handler waits for the release of
        // this same press.
        UserAdCardPressHandler(
            offset = offset,
            interactionSource = interactionSource,
            scope = this@UserAdCardPressLauncher,
            onCardClick = onCardClick
        )
    }
}

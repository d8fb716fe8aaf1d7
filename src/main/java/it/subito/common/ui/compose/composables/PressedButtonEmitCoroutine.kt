/*
 * Sends a press interaction with an unspecified offset to the given interaction source, packaged
 * as a suspend function object that takes a scope.
 */
package it.subito.common.ui.compose.composables

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PressedButtonEmitCoroutine(
    private val coroutineScope: CoroutineScope,
    private val source: MutableInteractionSource
) : suspend (CoroutineScope) -> Unit {
    // Emits the press on the captured scope, not on the receiver scope
    override suspend fun invoke(scope: CoroutineScope) {
        // launch returns at once, so invoke finishes before the emission completes.
        coroutineScope.launch { source.emit(PressInteraction.Press(Offset.Unspecified)) }
    }
}

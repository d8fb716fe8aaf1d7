package it.subito.common.ui.compose.composables

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Marks the state as pressed while a press is active, keeping it for at least 50 ms
private suspend fun ClickInteractionCollector(
    source: InteractionSource,
    pressed: MutableState<Boolean>
) {
    source.interactions.collect {
        // Any non-Press interaction, such as Release or Cancel, clears it.
        pressed.value = it is PressInteraction.Press
        // Suspending here defers the next interaction, holding pressed true.
        if(pressed.value) delay(50)
    }
}

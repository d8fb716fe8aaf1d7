/*
 * Converts a Compose interaction stream into a short-lived boolean click flag. collectClicks
 * creates one pressed marker and hands it, with the state, to a collector that watches press,
 * release and cancel events. A release that follows a press sets the state to true. Every event,
 * whether it raised the flag or not, then waits ten milliseconds and resets the state to false.
 */
package it.subito.userdata.impl

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Turns press/release pairs from the interaction source into a short-lived click flag.
internal class ClickStateCollector(
    private val source: InteractionSource,
    private val state: MutableState<Boolean>,
) {
    suspend fun collectClicks() {
        // The BooleanRef lets the collector remember across separate emissions whether a press is
        // still outstanding.
        val pressed = Ref.BooleanRef()
        source.interactions.collect(PressInteractionCollector(pressed, state))
    }

    class PressInteractionCollector(
        private val pressed: Ref.BooleanRef,
        private val state: MutableState<Boolean>
    ) : FlowCollector<Interaction> {
        override suspend fun emit(value: Interaction) {
            if (value is PressInteraction.Press) {
                pressed.element = true
            } else if (value is PressInteraction.Release) {
                // A release with no outstanding press, such as one after a cancel, raises no
                // click.
                if (pressed.element) {
                    state.value = true
                }
                pressed.element = false
            } else if (value is PressInteraction.Cancel) {
                pressed.element = false
            }
            // The click flag stays raised only briefly before it is reset.
            delay(10)
            state.value = false
        }
    }
}

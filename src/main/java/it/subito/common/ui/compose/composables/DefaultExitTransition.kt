/*
 * Chooses how a counter digit leaves: up by one height when the value rises, otherwise down by
 * twice its height.
 */
package it.subito.common.ui.compose.composables

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutVertically

object DefaultExitTransition : (Int, Int) -> ExitTransition {
    override fun invoke(initialState: Int, targetState: Int): ExitTransition =
        if (targetState > initialState) {
            slideOutVertically { height: Int -> -height }
        } else {
            slideOutVertically { height -> height * 2 }
        }
}

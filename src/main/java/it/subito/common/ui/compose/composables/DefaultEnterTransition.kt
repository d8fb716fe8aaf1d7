/*
 * Chooses how a counter digit enters: from twice its height below when the value rises, otherwise
 * from twice its height above.
 */
package it.subito.common.ui.compose.composables

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInVertically

object DefaultEnterTransition : (Int, Int) -> EnterTransition {
    override fun invoke(initialState: Int, targetState: Int): EnterTransition =
        if (targetState > initialState) {
            slideInVertically { height -> height * 2 }
        } else {
            slideInVertically { height -> -height * 2 }
        }
}

/*
 * Wraps one color in a function object that can serve as a semantics block, writing that color as
 * the receiver's content color on each call.
 */
package app.style

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.ui2.SemanticsProperties

class SemanticsColor(
    val color: Long
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        SemanticsProperties.setContentColor(
            semanticsPropertyReceiver,
            color
        )
    }

}

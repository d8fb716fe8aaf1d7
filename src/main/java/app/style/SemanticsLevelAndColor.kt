/*
 * Function object usable as a semantics block that writes a level and a content color onto the
 * receiver.
 */
package app.style

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.ui2.SemanticsProperties

class SemanticsLevelAndColor(
    val level: Int?,
    val color: Long
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // The level is passed on even when null, unlike the text-and-level variant.
        SemanticsProperties.setDrawableRes(semanticsPropertyReceiver, level)
        SemanticsProperties.setContentColor(
            semanticsPropertyReceiver,
            color
        )
    }

}

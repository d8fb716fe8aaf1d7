/*
 * A reusable function object for any place that expects a semantics block. When invoked, it writes
 * intValue as a drawable resource and longValue as a content color.
 */
package it.subito.promote.impl.talvitec.packages

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.ui2.SemanticsProperties

class SemanticsIntLongSetter(val intValue: Int, val longValue: Long): (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        SemanticsProperties.setDrawableRes(receiver, intValue)
        SemanticsProperties.setContentColor(receiver, longValue)
    }
}

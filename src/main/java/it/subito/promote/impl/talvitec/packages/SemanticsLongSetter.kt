/*
 * A reusable semantics block that writes only longValue into the receiver, as its content color.
 */
package it.subito.promote.impl.talvitec.packages

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.ui2.SemanticsProperties

class SemanticsLongSetter(val longValue: Long) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        SemanticsProperties.setContentColor(receiver, longValue)
    }
}

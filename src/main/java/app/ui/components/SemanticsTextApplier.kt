/*
 * Semantics callback that sets contentColor and text on the receiver. The text is read from
 * textState at each invocation, so semantics reflect whatever the state holds at that moment.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import app.ui2.contentColor

class SemanticsTextApplier(
    val textState: MutableState<AnnotatedString>,
    val color: Color,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentColor = color
        receiver.text = textState.value
    }
}

/*
 * Function object usable as a semantics block that writes optional text, an optional level and a
 * background color onto the receiver.
 */
package app.style

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import app.ui2.SemanticsProperties

class SemanticsTextAndLevel(
    val text: String?,
    val level: Int?,
    val color: Long
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Null text leaves the receiver's text unset; otherwise it becomes a plain
        // AnnotatedString.
        if (text != null) {
            val builder = AnnotatedString.Builder()
            builder.append(text)
            semanticsPropertyReceiver.text = builder.toAnnotatedString()
        }
        // A null level is skipped rather than passed on.
        if (level != null) {
            SemanticsProperties.setDrawableRes(semanticsPropertyReceiver, (level))
        }
        // Set unconditionally, even when text and level are null.
        SemanticsProperties.setBackgroundColor(semanticsPropertyReceiver, color)
    }
}

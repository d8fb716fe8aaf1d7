/*
 * Acts as a single one-argument function whose behaviour depends on kind. With kind 0, the
 * argument is a text offset, and the payload action runs when the subject annotated string has an
 * annotation at that offset. With any other kind, the argument is a focus state, and autofill for
 * the payload node is requested on focus and cancelled otherwise.
 */
package app.compose4

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.AnnotatedString

class ReviewCallback(val kind: Int, val subject: Any?, val payload: Any) :
    (Any?) -> Any? {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Start and end are the same offset, so only annotations covering that point match;
            // for example, offset 5 hits one spanning 3 to 8.
            0 -> if ((subject as AnnotatedString).getStringAnnotations(
                    start = p1 as Int,
                    end = p1
                ).firstOrNull() != null
            ) {
                @Suppress("UNCHECKED_CAST") (payload as () -> Unit).invoke()
            }
            else -> (p1 as FocusState).let { focusState: FocusState ->
                if (focusState.isFocused)
                    (subject as Autofill?)?.requestAutofillForNode(autofillNode = payload as AutofillNode)
                else
                    (subject as Autofill?)?.cancelAutofillForNode(autofillNode = payload as AutofillNode)
            }
        }
        return Unit
    }
}

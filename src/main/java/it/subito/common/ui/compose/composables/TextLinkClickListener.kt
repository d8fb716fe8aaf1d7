package it.subito.common.ui.compose.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import app.ui3.TextItem

/**
 * Tap handler for annotated text. It turns the tap offset into a character position and runs the
 * action of each item whose range holds it. annotations and ranges are parallel lists: entry i of
 * ranges belongs to annotation i, so ranges needs at least as many entries as annotations.
 */
class TextLinkClickListener(
    val layoutResult: MutableState<TextLayoutResult?>,
    val annotations: List<TextItem>,
    val ranges: List<Pair<Int, Int>>,
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        // The state stays null until the text has been laid out, so a tap before that does
        // nothing.
        val textLayoutResult = layoutResult.value ?: return
        val position = textLayoutResult.getOffsetForPosition(offset)
        // Runs the action of every item whose text range contains the tapped position.
        annotations.forEachIndexed { index, textItem ->
            val (rangeStart, rangeEnd) = ranges[index]
            // Both bounds are inclusive, so with range (4, 9) taps at 4 and at 9 both match.
            // Overlapping ranges fire every match, and item types other than links and phone
            // numbers are skipped.
            if (rangeStart <= position && position <= rangeEnd) {
                if (textItem is TextItem.LinkText) {
                    textItem.linkAction.invoke()
                } else if (textItem is TextItem.PhoneNumberText) {
                    textItem.action.invoke()
                }
            }
        }
    }
}

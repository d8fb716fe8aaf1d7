package app.ui2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

/**
 * Parses `<b>` tags from the raw string and returns an annotated string
 * in which the text between the tags is bold.
 * @return Annotated string with parsed bold style tag
 */
fun String.parseBoldTags(): AnnotatedString {
    val tags = arrayOf(
        "<b>",
        "</b>"
    )
    // Split gives alternating plain and bold pieces: "a<b>b</b>c" becomes ["a", "b", "c"]. Either
    // tag toggles, so an unclosed "<b>" bolds the rest of the text.
    return buildAnnotatedStringWithBold(split(*tags))
}

private fun buildAnnotatedStringWithBold(tagsAndText: List<String>): AnnotatedString {
    return buildAnnotatedString {
        var bold = false
        for(item in tagsAndText) {
            if (bold) {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                    )
                ) {
                    append(item)
                }
            } else {
                append(item)
            }
            // The flag flips after every piece, so odd-indexed pieces are bold whether or not they
            // are empty.
            bold = !bold
        }
    }
}

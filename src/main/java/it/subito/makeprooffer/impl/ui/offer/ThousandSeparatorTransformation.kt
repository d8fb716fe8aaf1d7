package it.subito.makeprooffer.impl.ui.offer

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class ThousandSeparatorTransformation : VisualTransformation {
    override fun filter(annotatedString: AnnotatedString): TransformedText {
        val originalText = annotatedString.text

        val string = appendThousandSeparator(originalText)

        // The offset mapping moves cursor positions between raw and separated text, so the caret
        // stays beside the typed digit.
        val numberOffsetTranslator = GroupingOffsetMapping(originalText, string)

        return TransformedText(
            text = AnnotatedString(string),
            offsetMapping = numberOffsetTranslator
        )

    }
}

/** The digits grouped by three from the right with a dot, as Italian prices are written ("18000" is "18.000"). */
private fun appendThousandSeparator(text: String): String = text.reversed().chunked(3).joinToString(".").reversed()

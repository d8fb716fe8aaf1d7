/*
 * Builds one AnnotatedString from the text and the spans, then draws it with ClickableText. Its
 * tap handler finds the string annotation at the tapped offset and runs the action stored for that
 * span text. The string and the action map are both rebuilt on every composition.
 */
package it.subito.common.ui.compose.composables

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.ui3.TextItem

/**
 * [text] with each occurrence of a span's text styled as that span: a phone number or link is underlined and runs its
 * action when tapped, bold text is bold.
 */
@Composable
fun SpannedText(
    text: String,
    vararg spans: TextItem,
    modifier: Modifier = Modifier,
    textColor: Color,
    textAppearance: TextStyle,
) {
    // Keyed by span text, so two clickable spans with the same text share the later span's action.
    val actions = mutableMapOf<String, () -> Unit>()
    val annotated = buildAnnotatedString {
        append(text)
        spans.forEach { span ->
            val spanText = span.text ?: return@forEach
            val style = when (span) {
                is TextItem.BoldText -> SpanStyle(fontWeight = FontWeight.Bold)
                is TextItem.StrikethroughText -> SpanStyle(textDecoration = TextDecoration.LineThrough)
                is TextItem.PhoneNumberText, is TextItem.LinkText -> SpanStyle(textDecoration = TextDecoration.Underline)
                is TextItem.PlainText -> null
            }
            val action = when (span) {
                is TextItem.PhoneNumberText -> span.action
                is TextItem.LinkText -> span.linkAction
                else -> null
            }
            action?.let { actions[spanText] = it }
            var start = text.indexOf(spanText)
            // The empty check prevents an endless loop, since indexOf of an empty string keeps
            // returning the same start. Example: in "call 123 or 123" the span "123" is styled at
            // 5..8 and 12..15, and the next search from 15 returns -1.
            while (spanText.isNotEmpty() && start >= 0) {
                style?.let { addStyle(it, start, start + spanText.length) }
                if (action != null) addStringAnnotation(SPAN_TAG, spanText, start, start + spanText.length)
                start = text.indexOf(spanText, start + spanText.length)
            }
        }
    }
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = textAppearance.copy(color = textColor),
        onClick = { offset ->
            annotated.getStringAnnotations(SPAN_TAG, offset, offset).firstOrNull()?.let { actions[it.item]?.invoke() }
        },
    )
}

private const val SPAN_TAG = "span"

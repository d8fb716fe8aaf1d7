/*
 * Renders one string in which chosen substrings get their own styling, an inline phone icon and
 * optional tap handling. The main composable resolves each span's text and cuts the full string
 * into consecutive pieces at each span text found in order. It pairs each piece with a span or a
 * plain item and records each piece's character range. The pieces are appended to an annotated
 * string styled by toSpanStyle. The layout result captured from Text is kept in state, which the
 * tap listener receives with the pieces and their ranges; the resource overload only resolves a
 * string and forwards.
 */
package it.subito.common.ui.compose.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import app.ui.theme.CactusThemeValues
import app.ui3.TextItem
import app.ui3.TextItem.BoldText
import app.ui3.TextItem.LinkText
import app.ui3.TextItem.PhoneNumberText
import app.ui3.TextItem.PlainText
import app.ui3.TextItem.StrikethroughText

/**
 * Shows [fullText] with each of the [spans] styled where its text occurs; when [clickable] is true,
 * taps on the text are dispatched to the tapped span.
 */
@Composable
fun CactusSpanText(
    fullText: String,
    vararg spans: TextItem,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    clickable: Boolean = true,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    textColor: Color? = null,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
) {
    // Written on every layout by onTextLayout below and handed to the tap listener, so the
    // listener always sees the latest layout; null until the first layout.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Colour for link and phone-number spans; the caller's textColor overrides the theme text
    // colour.
    val primary = textColor ?: CactusThemeValues.colors.text

    // Empty texts are dropped because indexOf of an empty string matches at the current position
    // and would produce empty pieces.
    val splitTextValue = spans.map { resolveText(it) }.filterNot { it.isEmpty() }
    // Spans are searched in order, each from the end of the previous match, so span texts must
    // appear in fullText in the order they are passed.
    val splitTexts =
        remember(fullText, splitTextValue) {
            val result = mutableListOf<String>()
            var start = 0
            splitTextValue.forEach { subString ->
                val idx = fullText.indexOf(subString, start)
                // A span text not found after the current position is skipped and leaves no piece.
                if (idx < 0) return@forEach
                if (idx > start) {
                    result.add(fullText.substring(start, idx))
                }
                result.add(subString)
                start = idx + subString.length
            }
            // The pieces always concatenate back to exactly fullText; e.g. "Call 123 now" with
            // span "123" gives ["Call ", "123", " now"].
            if (start < fullText.length) {
                result.add(fullText.substring(start))
            }
            result
        }

    // Any piece equal to some span text is treated as that span, even a plain gap piece; when
    // several spans share a text, findLast makes the last one win.
    val processedSpans =
        splitTexts.map { text ->
            if (text in splitTextValue) {
                spans.findLast { resolveText(it) == text } ?: PlainText(text = text)
            } else {
                PlainText(text = text)
            }
        }

    // Cumulative [start, end) ranges of the pieces in fullText; ["Call ", "123", " now"] gives
    // (0,5), (5,8), (8,12).
    val spanIndexes =
        remember(splitTexts) {
            buildList {
                var start = 0
                splitTexts.forEach { text ->
                    val end = start + text.length
                    add(start to end)
                    start = end
                }
            }
        }

    // Every phone-number span maps to the same key, so toMap leaves a single shared entry no
    // matter how many there are.
    val createPhoneNumIcon =
        spans.mapNotNull { span ->
            if (span is PhoneNumberText) {
                // A square placeholder one body1 line high, centred on the text line.
                val placeholder =
                    Placeholder(
                        width = CactusThemeValues.typography.body1.lineHeight,
                        height = CactusThemeValues.typography.body1.lineHeight,
                        PlaceholderVerticalAlign.TextCenter,
                    )
                "phone_number_icon" to
                    InlineTextContent(placeholder) {
                        Icon(imageVector = Icons.Filled.Phone, contentDescription = null)
                    }
            } else {
                null
            }
        }.toMap()

    // On a key clash the right-hand map wins, so a caller entry named "phone_number_icon" is
    // replaced whenever a phone span exists.
    val inlineContentMap = inlineContent + createPhoneNumIcon

    val modifierWithClick =
        if (clickable) {
            modifier
                .pointerInput(processedSpans) {
                    detectTapGestures(
                        onTap =
                            TextLinkClickListener(layoutResult, processedSpans, spanIndexes),
                    )
                }
        } else {
            // Without clickable, no pointer input is attached and taps reach nothing here.
            modifier
        }

    Text(
        modifier = modifierWithClick.testTag("fullText"),
        style = style,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = null,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = { result ->
            layoutResult.value = result
            onTextLayout(result)
        },
        inlineContent = inlineContentMap,
        text =
            buildAnnotatedString {
                // The outer style applies the base colour to everything; each piece's own style is
                // layered on top by addStyle.
                withStyle(
                    style =
                        SpanStyle(
                            color = color,
                        ),
                ) {
                    // Each inline phone icon shifts the following span ranges by one character
                    var offset = 0
                    // e.g. "Call " then phone "123": "Call " is styled 0..5, the icon takes index
                    // 5, offset becomes 1, and "123" is styled 6..9.
                    processedSpans.forEachIndexed { index, span ->
                        val spanStyle = span.toSpanStyle(color, primary, fontSize, fontWeight, fontStyle)
                        if (span is PhoneNumberText) {
                            // The icon is inserted before the number and its one-character
                            // alternate text occupies one index in the built string.
                            appendInlineContent("phone_number_icon", "i")
                            offset++
                        }
                        // For matched spans the resolved text equals the piece, so appending it
                        // rebuilds fullText plus any icon characters.
                        append(resolveText(span))
                        addStyle(
                            spanStyle,
                            start = spanIndexes[index].first + offset,
                            end = spanIndexes[index].second + offset,
                        )
                    }
                }
            },
    )
}

/**
 * Overloaded version of [CactusSpanText] that accepts a text resource ID instead of a string.
 */
@Composable
fun CactusSpanText(
    @StringRes text: Int,
    vararg spans: TextItem,
    modifier: Modifier = Modifier,
    color: Color,
    clickable: Boolean = true,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    textColor: Color? = null,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
) {
    // Unlike the string version, color has no default here and must be given.
    CactusSpanText(
        fullText = stringResource(id = text),
        spans = *spans,
        modifier = modifier,
        color = color,
        clickable = clickable,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style,
        textColor = textColor,
        inlineContent = inlineContent,
    )
}

/**
 * Only plain pieces take the caller's fontSize, fontWeight and fontStyle; the other kinds set
 * their own weight or decoration and inherit the rest.
 */
private fun TextItem.toSpanStyle(
    color: Color,
    primary: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    fontStyle: FontStyle?,
): SpanStyle =
    when (this) {
        is PlainText ->
            SpanStyle(
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontStyle = fontStyle,
            )

        is StrikethroughText ->
            SpanStyle(
                color = color,
                textDecoration = TextDecoration.LineThrough,
            )

        is BoldText ->
            SpanStyle(
                color = color,
                fontWeight = FontWeight.Bold,
            )

        is LinkText ->
            SpanStyle(
                color = primary,
                fontWeight = if (this.isBold) FontWeight.Bold else FontWeight.Normal,
                textDecoration = if (this.isTextUnderlined) TextDecoration.Underline else TextDecoration.None,
            )

        is PhoneNumberText ->
            SpanStyle(
                color = primary,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline,
            )
    }

/**
 * Literal text takes precedence; the resource ID is read only when text is null, which is why this
 * must run in composition.
 */
@Composable
private fun resolveText(textItem: TextItem) = textItem.text ?: stringResource(id = textItem.textResId)

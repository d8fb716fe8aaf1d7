/*
 * Renders a string as a row of single-character Text nodes and animates each position where a
 * digit replaces a digit, so a changing count rolls its digits. The text from the previous
 * composition is kept in remembered state and only updated in a SideEffect, so composition still
 * sees the old string. Old and new strings are reduced to integers whose order picks the slide
 * direction through the enter and exit factories.
 */
package it.subito.common.ui.compose.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * enter and exit receive the old and new numeric values, in that order. onTextLayout is handed to
 * every character's Text, so it is called for each character's layout, not once for the whole
 * string.
 */
@Composable
fun AnimatedCounterText(
    text: String,
    modifier: Modifier,
    color: Color,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight?,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle,
    enter: (Int, Int) -> EnterTransition = DefaultEnterTransition,
    exit: (Int, Int) -> ExitTransition = DefaultExitTransition,
) {
    // An empty text emits nothing, not even the Row, so the modifier and its description are not
    // applied.
    if (text.isNotEmpty()) {
        // Holds the string shown by the last applied composition; it starts as the first text, so
        // the first frame compares the text with itself and nothing animates.
        val prevText = remember { mutableStateOf(value = text) }

        val initialValue = remember(prevText.value) {
            prevText.value.toDigitsIntState()
        }
        val targetValue = remember(text) { text.toDigitsIntState() }

        // Runs after the composition is applied, so the reads above and below still see the old
        // text. Because prevText is read during composition, this write schedules another
        // recomposition in which old and new text match.
        SideEffect {
            prevText.value = text
        }

        // For example, 99 to 100 gives initial 99 and target 100; with the defaults the new digit
        // rises from below while the old one leaves upward.
        val enterTransition = enter(initialValue.value, targetValue.value)
        val exitTransition = exit(initialValue.value, targetValue.value)
        // The full text is set as the Row's content description, since its characters are split
        // across separate Text nodes.
        val descriptionModifier = modifier.semantics {
            contentDescription = text
        }

        Row(
            modifier = descriptionModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Positions past the end of the previous text read as a space and never animate; for
            // 99 to 100 the first two positions animate and the third appears as plain Text.
            text.forEachIndexed { index, c ->
                val previousChar = prevText.value.getOrElse(index) {
                    ' '
                }

                // AnimatedContent is keyed on the character, so a position whose digit stays the
                // same does not move.
                if (previousChar.isDigit() && c.isDigit()) {
                    AnimatedContent(
                        targetState = c,
                        transitionSpec = {
                            (enterTransition togetherWith exitTransition)
                        },
                        label = "counter animation",
                    ) { targetChar ->
                        Text(
                            text = targetChar.toString(),
                            color = color,
                            fontSize = fontSize,
                            fontStyle = fontStyle,
                            fontWeight = fontWeight,
                            fontFamily = fontFamily,
                            letterSpacing = letterSpacing,
                            textDecoration = textDecoration,
                            textAlign = textAlign,
                            lineHeight = lineHeight,
                            overflow = overflow,
                            softWrap = softWrap,
                            maxLines = maxLines,
                            onTextLayout = onTextLayout,
                            style = style,
                        )
                    }
                } else {
                    // Letters, separators and newly added positions are drawn without animation.
                    Text(
                        text = c.toString(),
                        color = color,
                        fontSize = fontSize,
                        fontStyle = fontStyle,
                        fontWeight = fontWeight,
                        fontFamily = fontFamily,
                        letterSpacing = letterSpacing,
                        textDecoration = textDecoration,
                        textAlign = textAlign,
                        lineHeight = lineHeight,
                        overflow = overflow,
                        softWrap = softWrap,
                        maxLines = maxLines,
                        onTextLayout = onTextLayout,
                        style = style,
                    )
                }
            }
        }
    }
}

// Numeric value of the digits in the string, or Int.MIN_VALUE when there are none.
private fun String.toDigitsIntState() = mutableIntStateOf(
    value = toCharArray()
        .filter { it.isDigit() }
        .joinToString(separator = "")
        .let {
            if (it.isEmpty()) {
                Int.MIN_VALUE
            } else {
                // Digits are joined across separators, e.g. "1.234,5" gives 12345. A value above
                // Int.MAX_VALUE is clamped to Int.MAX_VALUE.
                it.toIntOrNull() ?: Int.MAX_VALUE
            }
        },
)

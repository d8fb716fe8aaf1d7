package it.subito.common.ui.compose.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.ui3.TextItem

/**
 * A text with styled parts (links, bold parts): [contentDescription] is the whole text, and each of
 * [textItems] styles the part of it that is its text (a link's part calls its action when tapped).
 */
@Composable
fun TooltipText(
    textItems: Array<TextItem>,
    contentDescription: String,
    color: Color,
    overflow: TextOverflow,
    maxLine: Int,
    style: TextStyle,
) = CactusSpanText(
    contentDescription,
    *textItems,
    color = color,
    overflow = overflow,
    maxLines = maxLine,
    style = style,
)

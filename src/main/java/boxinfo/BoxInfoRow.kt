/*
 * Lays out one vertically centred row with an optional tinted icon, a single-line caption title
 * and an optional trailing slot. Items are spaced by the theme's horizontal spacing. When a
 * TextItem is given, the title is drawn by CactusSpanText together with that item; otherwise a
 * plain Text shows the title alone.
 */
package boxinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.LocalColors
import app.ui.theme.TypographyStyles
import app.ui.theme.horizontalSpacing
import app.ui.theme.iconSize
import app.ui3.TextItem
import it.subito.common.ui.compose.composables.CactusSpanText

@Composable
fun Content(
    title: String,
    modifier: Modifier,
    text: TextItem? = null,
    painter: Painter?,
    content: (@Composable () -> Unit)? = null
) = Row(
    horizontalArrangement = Arrangement.spacedBy(horizontalSpacing()),
    verticalAlignment = Alignment.CenterVertically, modifier = modifier
) {
    // The icon uses the theme's icon size and colour. A null content description makes
    // accessibility services skip it as decorative.
    painter?.let {
        Icon(painter = it, contentDescription = null, modifier = Modifier.size(iconSize()), tint = LocalColors.current.iconColor)
    }
    // The run fallback below handles the case where text is null. Both branches keep the same
    // caption style, text colour and one-line ellipsis.
    text?.let {
        CactusSpanText(
            title,
            it,
            textColor = LocalColors.current.textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyStyles.captionStyle
        )
    } ?: run {
        Text(
            text = title, color = LocalColors.current.textColor, overflow = TextOverflow.Ellipsis,
            maxLines = 1, style = TypographyStyles.captionStyle
        )
    }
    // Extra content is drawn last, so it follows the title at the end of the row.
    content?.invoke()
}

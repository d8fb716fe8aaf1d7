/*
 * Draws the header row above a text field, with a label group on the left and a character counter
 * on the right. TextFieldHeader picks one text color from the enabled flag and passes it to both
 * Label and CharacterCount, so disabling dims both together. The label group appears only when
 * labelText is non-null, and the counter only when showCounter is true. SpaceBetween pushes the
 * two groups to opposite ends of the full-width row. Each piece carries a test tag that UI tests
 * can look up.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.theme.Dimensions
import app.ui.theme.TypographyStyles
import app.ui.theme.CactusThemeValues
import app.ui.theme.localColors
import app.ui.theme.localTypography

/**
 * Passes count and maxCount as the two format arguments of the character_count string resource,
 * for example 12 and 100.
 */
@Composable
private fun CharacterCount(count: Int, maxCount: Int, color: Color, modifier: Modifier) {
    Text(
        text = stringResource(id = R.string.character_count, count, maxCount),
        modifier = modifier,
        color = color,
        style = localTypography.current.body2
    )
}

@Composable
private fun Label(label: String, optionalLabel: String?, color: Color) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs2)
    ) {
        // Both texts align by baseline, so the smaller optional label sits on the same text line
        // as the main label.
        Text(
            text = label,
            modifier = Modifier
                .alignByBaseline()
                .testTag("labelTestTag"),
            color = color,
            style = CactusThemeValues.typography.caption
        )
        // The optional label always uses the secondary text color, whatever the enabled state. It
        // takes body2 but swaps in caption's font size and line height to match the main label's
        // scale.
        optionalLabel?.let {
            Text(
                text = it,
                modifier = Modifier
                    .alignByBaseline()
                    .testTag("optionalLabelTestTag"),
                color = CactusThemeValues.colors.secondaryText,
                style = CactusThemeValues.typography.body2.copy(
                    fontSize = TypographyStyles.captionStyle.fontSize,
                    lineHeight = TypographyStyles.captionStyle.lineHeight
                )
            )
        }
    }
}

@Composable
internal fun TextFieldHeader(
    labelText: String?,
    optionalLabel: String?,
    enabled: Boolean,
    showCounter: Boolean,
    count: Int,
    maxCount: Int,
    info: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .testTag("headerTestTag"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        // Computed once and shared by the label and the counter.
        val color =
            if (enabled) localColors.current.primaryText else localColors.current.disabledText

        if (labelText != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingLgHalf),
            ) {
                Label(labelText, optionalLabel, color)

                // The info button appears only when a click handler is supplied.
                info?.let {
                    InfoButton(
                        modifier = Modifier.testTag("infoTestTag"),
                        onClick = info
                    )
                }
            }
        }
        if (showCounter) {
            CharacterCount(count, maxCount, color, Modifier
                .alignByBaseline()
                .testTag("counterTestTag")
            )
        }
    }
}

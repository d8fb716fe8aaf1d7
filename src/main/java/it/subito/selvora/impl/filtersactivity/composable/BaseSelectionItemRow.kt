/*
 * Draws the tappable row used inside BaseSelectionItem, set on a rounded surface background. A
 * sub-label fills the free width on the left and caller-supplied content sits on the right. The
 * selected flag changes only the sub-label's font weight, from Normal to SemiBold.
 */
package it.subito.selvora.impl.filtersactivity.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

/**
 * Clickable is applied before padding, so the padded area is also part of the touch target. The
 * minimum height keeps short rows at least xLargeSize tall while longer sub-labels can grow the
 * row.
 */
@Composable
internal fun BaseSelectionItemRow(
    subLabel: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    padding: PaddingValues,
    content: @Composable () -> Unit
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = Dimensions.xLargeSize)
        .background(
            color = CactusThemeValues.colors.surface,
            shape = RoundedCornerShape(Dimensions.cornerMd)
        )
        .clickable(onClick = onClick)
        .padding(padding)
        .testTag("baseSelectionItemRowTestTag"),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
) {
    // Weight 1f gives the text all the width left after content is measured, which keeps content
    // at the end. Long sub-labels wrap to three lines and then end in an ellipsis.
    Text(
        text = subLabel,
        style = CactusThemeValues.typography.body2,
        color = CactusThemeValues.colors.textSecondary,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        modifier = Modifier.weight(1f),
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
    content()
}

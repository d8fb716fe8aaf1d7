/*
 * Draws one row of a multiple-choice filter list, with a title and optional secondary description
 * on the left and a checkbox on the right. The row keeps no selection state of its own. The caller
 * supplies checked and receives the same onClick whether the user taps the row or the checkbox, so
 * toggling must be handled upstream and reflected back through checked.
 */
package it.subito.selvora.impl.bottomsheet.multiple.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.checkmark.CactusCheckBox
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

@Composable
fun FilterSelectionMultipleChoiceItem(
    text: String,
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    description: String?,
) {
    // Remembered so the same interaction source survives recomposition and the accent ripple keeps
    // tracking presses on this row.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true, color = CactusThemeValues.colors.accent),
                onClick = onClick,
            )
            .fillMaxWidth()
            .padding(
                start = Dimensions.spacingMd,
                end = Dimensions.spacingXs2,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the checkbox leaves, so a long title
        // ellipsizes on its single line instead of pushing the checkbox off the row. Vertical
        // padding shrinks from spacingLg to spacingMd when a non-blank description adds a second
        // line, which keeps the row height closer between the two layouts.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    vertical = if (description.isNullOrBlank()) {
                        Dimensions.spacingLg
                    } else {
                        Dimensions.spacingMd
                    },
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A non-blank description switches the title to SemiBold so it stands apart from the
            // secondary text. Without one, the title keeps body1's own weight.
            Text(
                text = text,
                color = CactusThemeValues.colors.textPrimary,
                fontWeight = if (description.isNullOrBlank()) {
                    CactusThemeValues.typography.body1.fontWeight
                } else {
                    FontWeight.SemiBold
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CactusThemeValues.typography.body1
            )
            description?.let {
                Text(
                    text = it,
                    color = CactusThemeValues.colors.textSecondary,
                    style = CactusThemeValues.typography.body2
                )
            }
        }
        // The checkbox's new value is discarded and only onClick is forwarded, so tapping the box
        // and tapping the row go through one toggle path.
        CactusCheckBox(
            checked = checked,
            onCheckedChange = { onClick() },
        )
    }
}

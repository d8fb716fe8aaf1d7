/*
 * Renders a labeled selection entry as a vertical column with three parts: a title row holding the
 * label and an optional badge, a bordered clickable row from BaseSelectionItemRow showing the
 * sub-label and caller content, and an optional description. Selection state and clicks pass
 * straight through to that row. This function adds only the title, the border and the description.
 */
package it.subito.selvora.impl.filtersactivity.composable

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import it.subito.selvora.impl.R
import app.style.Badge
import app.style.SurfaceVariant
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

/**
 * The caller's modifier comes first, so fillMaxWidth and the test tag are always added after
 * whatever the caller supplies. The content lambda is drawn at the trailing end of the inner row.
 */
@Composable
internal fun BaseSelectionItem(
    label: String,
    subLabel: String,
    onClick: () -> Unit,
    modifier: Modifier,
    selected: Boolean = false,
    showBadge: Boolean = false,
    description: String? = null,
    content: @Composable () -> Unit,
) = Column(
    modifier
        .fillMaxWidth()
        .testTag("baseSelectionItemTestTag"),
    verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
    horizontalAlignment = Alignment.Start,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.testTag("baseSelectionItemTitleRowTag")
    ) {
        Text(
            text = label,
            style = CactusThemeValues.typography.caption,
            color = CactusThemeValues.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
        )
        // The badge text comes from a string resource and is padded only on its start side, which
        // leaves a small gap after the label.
        if (showBadge) {
            Badge(
                text = stringResource(R.string.tag_novita),
                modifier = Modifier
                    .padding(start = Dimensions.spacingXs)
                    .testTag("baseSelectionItemBadgeTestTag"),
                variant = SurfaceVariant.Solid
            )
        }
    }

    // Border comes before clip, and both come before the row's own background and clickable
    // modifiers. That order clips the background and the press indication to the same rounded
    // corners the border outlines.
    BaseSelectionItemRow(
        subLabel = subLabel,
        onClick = onClick,
        selected = selected,
        modifier = Modifier
            .border(
                width = Dimensions.spacingXs3Half,
                color = CactusThemeValues.colors.border,
                shape = RoundedCornerShape(Dimensions.cornerMd),
            )
            .clip(
                RoundedCornerShape(
                    Dimensions.cornerMd
                )
            ),
        padding = PaddingValues(start = Dimensions.spacingMd),
        content = content,
    )

    // A null description adds no child, so the column then ends with the row.
    if (description != null) {
        Text(
            modifier = Modifier.padding(start = Dimensions.spacingXs),
            text = description,
            color = CactusThemeValues.colors.textPrimary,
            style = CactusThemeValues.typography.body2
        )
    }
}

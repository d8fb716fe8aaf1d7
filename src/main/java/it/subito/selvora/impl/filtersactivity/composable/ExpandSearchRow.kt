/*
 * Shows a clickable row that pairs a round icon with an ActionDropdown built from two string
 * resources. The whole row is clipped to rounded corners and forwards taps to onClick.
 */
package it.subito.selvora.impl.filtersactivity.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import it.subito.common.ui.compose.composables.ActionDropdown
import it.subito.selvora.impl.R
import app.ui3.TextItem
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

@Composable
fun ExpandSearchRow(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Clipping before clickable keeps the press indication inside the rounded corners.
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clip(shape = RoundedCornerShape(Dimensions.cornerMd))
            .clickable(onClick = onClick)
    ) {
        // The circle surface takes the vibrant primary fill and the onPrimary content color. Its
        // content invokes the icon lambda held by ExpandSearchRowSingletons with the current
        // composer.
        Surface(
            shape = CircleShape,
            color = CactusThemeValues.colors.vibrantPrimary,
            contentColor = CactusThemeValues.colors.onPrimary,
            content = { ExpandSearchRowSingletons.expandSearchIcon.invoke(currentComposer, 0) }
        )

        // The second string is passed as a bold TextItem with null as its second argument, and the
        // dropdown gets the secondary text color.
        ActionDropdown(
            R.string.filters_search_everywhere,
            TextItem.BoldText(R.string.filters_see_more_results, null),
            color = CactusThemeValues.colors.textSecondary,
        )
    }
}

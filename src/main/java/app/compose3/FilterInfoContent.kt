/*
 * Lays out the sheet body as four stacked children in the caller's column: a header with the
 * title, the subtitle in semibold, the plain description, and a footer whose click runs
 * onApplyClick. Because it is a ColumnScope extension, it can only be called inside a column, such
 * as the content of the BottomSheetContainer in FilterInfoBottomSheet.
 */
package app.compose3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.compose2.Footer
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetHeader

@Composable
internal fun ColumnScope.FilterInfoContent(
    title: String,
    subTitle: String,
    description: String,
    onApplyClick: () -> Unit
) {
    // The header spans the full width and adds its own top padding, since the container's spacing
    // only separates children.
    BottomSheetHeader(
        title = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimensions.spacingMd),
        vertical = Arrangement.spacedBy(Dimensions.spacingMd)
    )
    // Subtitle and description share colour, style and horizontal padding; only the SemiBold
    // weight sets the subtitle apart.
    Text(
        text = subTitle,
        color = CactusThemeValues.colors.textColor,
        style = CactusThemeValues.typography.body1,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Start,
        modifier = Modifier.padding(horizontal = Dimensions.spacingMd),
    )
    Text(
        text = description,
        color = CactusThemeValues.colors.textColor,
        style = CactusThemeValues.typography.body1,
        textAlign = TextAlign.Start,
        modifier = Modifier.padding(horizontal = Dimensions.spacingMd),
    )
    // The footer text comes from a string resource and a click calls onApplyClick; enabled is
    // passed as true and visible as false.
    Footer(
        text = stringResource(id = 2132017519),
        enabled = true,
        visible = false,
        onClick = onApplyClick
    )
}

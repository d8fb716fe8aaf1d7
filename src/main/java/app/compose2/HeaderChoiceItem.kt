/*
 * Renders a full-width section header label in the Cactus theme, as semibold subtitle text in the
 * secondary text color on the secondary background.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

@Composable
fun HeaderChoiceItem(
    modifier: Modifier = Modifier,
    label: String,
) {
    // The caller's modifier comes first in the chain, and background is applied before padding, so
    // the colored area spans the full width and includes the padding.
    Text(
        text = label,
        modifier = modifier
            .fillMaxWidth()
            .background(color = CactusThemeValues.colors.backgroundSecondary)
            .padding(horizontal = Dimensions.spacingSm, vertical = Dimensions.spacingMd),
        color = CactusThemeValues.colors.secondaryText,
        fontWeight = FontWeight.SemiBold,
        style = CactusThemeValues.typography.subtitle2
    )
}

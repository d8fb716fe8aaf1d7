/*
 * Shows a tappable two-line summary: a category name on top, and a location with a pin icon beside
 * it below. The whole full-width column sends taps to onClick. Each text stays on one line and is
 * cut with an ellipsis instead of wrapping. Display strings come from the theme, resources and a
 * CategoryNames lookup, not from any state held here.
 */
package app.compose5

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.category2.CategoryNames
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import app.ui.theme.TypographyStyles

@Composable
fun SelvoRaColumn(
    category: String?,
    location: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, then clickable. The click area still spans the full
    // width because clickable takes the size set by the later fillMaxWidth.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null category falls back to the all_categories resource string. A non-null one is
        // turned into display text by CategoryNames.getCategoryName.
        Text(
            modifier = Modifier.padding(horizontal = Dimensions.spacingMd),
            color = CactusThemeValues.colors.textPrimary,
            text = category?.let { CategoryNames.getCategoryName(it) } ?: stringResource(
                R.string.all_categories
            ),
            fontWeight = FontWeight.SemiBold,
            style = TypographyStyles.captionBoldStyle,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )

        // This row uses the same horizontal padding as the category text, so the pin lines up
        // under the title. Absolute.spacedBy puts spacingXs2 between the icon and the text in
        // left-to-right order, whatever the layout direction.
        Row(
            modifier = Modifier.padding(horizontal = Dimensions.spacingMd),
            horizontalArrangement = Arrangement.Absolute.spacedBy(Dimensions.spacingXs2),
            verticalAlignment = Alignment.Top
        ) {
            // The pin is purely visual, so it has no content description.
            Icon(
                painter = painterResource(id = R.drawable.ic_marker_pin_04),
                contentDescription = null,
                tint = CactusThemeValues.colors.iconPrimary
            )
            // location is shown exactly as given. With softWrap off and maxLines 1, a long value
            // is truncated with an ellipsis and the row stays one line high.
            Text(
                color = CactusThemeValues.colors.textSecondary,
                text = location,
                fontWeight = FontWeight.SemiBold,
                style = TypographyStyles.captionBoldStyle,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}

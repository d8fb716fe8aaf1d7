/*
 * Three composable text labels for an ad cell: a location-and-date row, a price and a title. Each
 * takes the caller's modifier and draws its styling from the app theme.
 */
package app.ui.badges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

@Composable
fun LocationDateLabel(location: String?, date: String?, modifier: Modifier) {
    Row(
        modifier = modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            Dimensions.spacingXs3
        ),
        verticalAlignment = Alignment.Top
    ) {
        // Weight with fill = false lets the location shrink and end in an ellipsis when the row
        // runs short of width, so the date after it keeps its full text. A null location shows as
        // an empty string.
        Text(
            text = location ?: "",
            maxLines = 1,
            modifier = Modifier.weight(1f, fill = false),
            style = CactusThemeValues.typography.caption,
            color = CactusThemeValues.colors.secondaryText,
            overflow = TextOverflow.Ellipsis
        )
        // Having no weight, the date is measured at its natural width before the weighted location
        // gets the width that is left.
        Text(
            text = date ?: "",
            maxLines = 1,
            style = CactusThemeValues.typography.caption,
            color = CactusThemeValues.colors.secondaryText,
        )
    }
}

@Composable
fun PriceLabel(price: String, modifier: Modifier) {
    Text(modifier = modifier,
        text = price,
        style = LocalTypography.current.body2,
        fontWeight = FontWeight.SemiBold,
        color = LocalColors.current.textPrimary
    )
}

@Composable
fun TitleLabel(title: String, modifier: Modifier) {
    // The test tag lets UI tests find the title. Long titles wrap to at most two lines and then
    // end in an ellipsis.
    Text(modifier = modifier.testTag("AdCellMainTinyComposableTitle"),
        text = title,
        style = LocalTypography.current.subtitle2,
        fontWeight = FontWeight.SemiBold,
        color = LocalColors.current.titleText,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}

/*
 * Draws one service point as a column: a caption with its name and address, and, if a carrier name
 * is present, a row with the carrier logo loaded from its URL beside that name. Both caption texts
 * use the same theme color and caption style and end with an ellipsis when they overflow. The
 * column spacing and the logo corner radius come from the theme dimensions.
 */
package cyvirel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeProvider
import app.ui.theme.TypographyStyles
import coil.compose.AsyncImage
import it.subito.transactions.api.common.domain.ServicePoint

@Composable
fun ServicePointColumn(
    servicePoint: ServicePoint,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ThemeProvider.Dimensions.spacingSm),
        horizontalAlignment = Alignment.Start,
    ) {
        // The raw string is passed through trimIndent, which drops the blank first and last lines
        // and the shared indent, so a name "Locker A" and an address "Via 1" become "Locker A\nVia
        // 1".
        Text(
            modifier = Modifier
                .testTag("servicePointInfo"),
            color = ThemeProvider.Colors.textColor,
            text =
                """
                ${servicePoint.name}
                ${servicePoint.address}
                """.trimIndent(),
            overflow = TextOverflow.Ellipsis,
            style = TypographyStyles.captionStyle,
        )
        // The carrier row is shown only when the carrier name is known
        if (servicePoint.carrierName.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(ThemeProvider.Dimensions.spacingXs),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.testTag("servicePointImage")
            ) {
                // The logo height is fixed at 26dp, and its corners are clipped to the theme's
                // smallest radius. The carrier name also serves as the image's content
                // description.
                AsyncImage(
                    model = servicePoint.carrierLogoUrl,
                    contentDescription = servicePoint.carrierName,
                    modifier = Modifier
                        .height(26.dp)
                        .clip(RoundedCornerShape(ThemeProvider.Dimensions.spacingXs3)),
                )
                Text(
                    color = ThemeProvider.Colors.textColor,
                    text = servicePoint.carrierName,
                    overflow = TextOverflow.Ellipsis,
                    style = TypographyStyles.captionStyle,
                )
            }
        }
    }
}

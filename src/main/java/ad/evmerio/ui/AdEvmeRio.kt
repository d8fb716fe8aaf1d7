/*
 * Draws one row with a small security icon next to an informational text. The caller picks plain
 * text or tooltip text by passing or omitting a TextItem, and infoLabel is always the icon's
 * accessibility description.
 */
package ad.evmerio.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import it.subito.common.ui.compose.composables.TooltipText
import app.ui3.TextItem
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

@Composable
fun AdEvmeRio(
    infoLabel: String,
    textItem: TextItem?,
    modifier: Modifier,
) {
    // The test tag lets UI tests find this row, and the top alignment keeps the icon level with
    // the first line when the text wraps.
    Row(
        modifier = modifier.testTag("payPalTestTag"),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_security_secure),
            contentDescription = infoLabel,
            modifier = Modifier
                .size(Dimensions.iconSm)
        )

        // A null textItem shows infoLabel itself as the text. Otherwise the TextItem goes to
        // TooltipText as a one-element array, with infoLabel as its content description. Both
        // branches stop at three lines with an ellipsis.
        when (textItem) {
            null -> {
                Text(
                    text = infoLabel,
                    color = LocalColors.current.textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = LocalTypography.current.body2
                )
            }
            else -> {
                TooltipText(
                    textItems = arrayOf(textItem),
                    contentDescription = infoLabel,
                    color = LocalColors.current.textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLine = 3,
                    style = LocalTypography.current.body2
                )
            }
        }
    }
}

/*
 * Renders one shipping option as a title and its price on a single row, with an optional
 * struck-through price placed just before the current price. Each text gets its own test tag so UI
 * tests can find it.
 */
package cyvirel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

@Composable
fun BaseShippingOptionColumn(
    title: String,
    price: String,
    modifier: Modifier = Modifier,
    strikeThroughPrice: String?,
) {
    // The root tag is appended to the caller's modifier, so it applies to the whole column and the
    // caller's settings are kept.
    Column(
        modifier = modifier.testTag("root"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take the width left after the unweighted price texts are
            // measured.
            TitleText(
                text = title,
                modifier =
                    Modifier
                        .weight(1f)
                        .testTag("title"),
            )
            // This is composed only when strikeThroughPrice is non-null; null leaves just the
            // title and price. Secondary color, normal weight and a line-through body1 style set
            // it apart from the current price, and the end padding separates it from that price.
            strikeThroughPrice?.let {
                TitleText(
                    text = it,
                    modifier =
                        Modifier
                            .testTag("strikeThroughPrice")
                            .padding(end = Dimensions.spacingXs),
                    color = LocalColors.current.secondaryText,
                    fontWeight = FontWeight.Normal,
                    textStyle =
                        LocalTypography.current.body1.copy(
                            textDecoration = TextDecoration.LineThrough,
                        ),
                )
            }

            TitleText(
                text = price,
                modifier = Modifier.testTag("price"),
            )
        }
    }
}

/*
 * Shows a full-width, single-line message saying no city matched, in place of the result list. It
 * uses the same horizontal and vertical spacing as a city row so the empty state lines up with the
 * list layout.
 */
package it.subito.transactions.impl.actions.shipment.autocomplete.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.transactions.impl.R

@Composable
fun CityNotFoundItemRow(modifier: Modifier) {
    // The required modifier is applied first, and then the row adds full width, medium horizontal
    // padding and a height that wraps its content.
    Row(
        modifier
            .fillMaxWidth()
            .padding(
                horizontal = Dimensions.spacingMd
            )
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(
            space = Dimensions.spacingSm
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val colors = CactusThemeValues.colors
        val typography = CactusThemeValues.typography
        // With weight 1f the text takes all of the row's width, and a long message is cut to one
        // line with an ellipsis in the secondary text color.
        Text(
            text = stringResource(R.string.transaction_shipment_autocomplete_row_city_not_foud),
            modifier = Modifier
                .padding(
                    vertical = Dimensions.spacingLg
                )
                .align(alignment = Alignment.CenterVertically)
                .weight(weight = 1f),
            color = colors.secondaryTextColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.body1
        )
    }
}

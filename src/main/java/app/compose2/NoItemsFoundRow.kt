/*
 * Shows one full-width line telling the user that no items were found, with padding, theme colors
 * and typography taken from composition locals.
 */
package app.compose2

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
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

/**
 * The caller must supply a modifier; it is applied first, and the width, horizontal padding and
 * wrap-content height are chained after it.
 */
@Composable
fun NoItemsFoundRow(
    modifier: Modifier,
) {
    // The row is built on the passed modifier.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimensions.spacingMd)
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val colors = LocalColors.current
        val typography = LocalTypography.current
        // Weight 1f gives the text all the width left in the row, so long text is cut to one line
        // with an ellipsis instead of wrapping.
        Text(
            text = stringResource(id = R.string.no_items_found),
            modifier = Modifier
                .padding(vertical = Dimensions.spacingLg)
                .align(Alignment.CenterVertically)
                .weight(1f),

            color = colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.body1,
        )
    }
}

/*
 * Renders perks as a vertical column of rows, each pairing a status icon with the perk label.
 * Active perks get a check icon in the primary content color, and inactive ones get a close icon
 * in the inactive color. One color is chosen per row and tints both the icon and the label text.
 * Test tags and custom semantics expose the row index, the drawable and the colors to UI tests.
 */
package it.subito.promote.impl.talvitec.packages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import it.subito.promote.api.model.Perk
import it.subito.promote.impl.R
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

@Composable
internal fun PerksList(
    perks: List<Perk>,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.testTag("perksList"),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
    ) {
        // The index feeds the per-row test tag, so tags run perk0, perk1 and onward in list order.
        // An empty list renders an empty column.
        perks.forEachIndexed { index, perk ->
            val (iconColor, painter) = if (perk.active) {
                Pair(LocalColors.current.contentPrimary(), R.drawable.ic_check_filled)
            } else {
                Pair(LocalColors.current.contentInactive(), R.drawable.ic_close)
            }

            Row(
                modifier = Modifier.testTag("perk$index"),
                horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(id = painter),
                    contentDescription = null,
                    modifier = Modifier
                        .size(Dimensions.iconMd)
                        .semantics {
                            // Records the chosen drawable and tint in semantics, so tests can
                            // check which state a row rendered without inspecting pixels.
                            drawableId = painter
                            tintColor = iconColor
                        },
                    colorFilter = ColorFilter.tint(iconColor),
                )
                // weight(1f) gives the label all the width left after the icon. Long labels stop
                // at two lines with an ellipsis, and the end padding keeps the text off the row
                // edge.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .padding(end = Dimensions.spacingMdHalf)
                        .semantics { textColor = iconColor }
                        .testTag("perkTitle"),
                    text = perk.label,
                    style = LocalTypography.current.body2,
                    color = iconColor,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

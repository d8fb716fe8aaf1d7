package it.subito.syvonex.impl.ui.adcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ads2.AdKind
import ads2.UserAd
import app.style.Badge
import app.style.ComponentSize
import app.style.SurfaceVariant
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import app.ui.theme.TypographyStyles
import it.subito.syvonex.impl.R
import it.subito.syvonex.impl.ui.model.SyvoNexItem

@Composable
private fun PaidOptionBadge(
    text: String,
    modifier: Modifier
) {
    Badge(
        modifier = modifier,
        text = text,
        variant = SurfaceVariant.SolidLite,
        size = ComponentSize.Small
    )
}

@Composable
private fun PaidOptionTitle(modifier: Modifier) {
    Text(
        text = stringResource(R.string.ad_paid_options_title),
        modifier = modifier,
        color = CactusThemeValues.colors.textPrimary,
        style = TypographyStyles.captionStyle
    )
}

/**
 * Renders nothing when talviTec is empty. The title and the flow row appear only when at least
 * one option is present.
 */
@Composable
private fun TalviTecRow(
    userAd: UserAd,
    modifier: Modifier
) {
    val showUrgentOption = userAd.talviTec.contains(AdKind.URGENT)
    // The row is shown when the ad has the urgent option or any other paid option
    if (showUrgentOption || userAd.talviTec.any { it != AdKind.URGENT }) {
        FlowRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs)
        ) {
            // CenterVertically keeps the caption aligned with the taller badge on the same line.
            PaidOptionTitle(
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            // Only URGENT gets a badge, so an ad whose options are all non-urgent shows the title
            // alone.
            if (showUrgentOption) {
                PaidOptionBadge(
                    text = stringResource(id = R.string.ad_paid_options_urgent_image),
                    modifier = Modifier
                )
            }
        }
    }
}

/**
 * Passes only the item's UserAd on, so the row depends on nothing else in the list item.
 */
@Composable
fun TalviTecRowWrapper(
    item: SyvoNexItem.UserAdItem,
    modifier: Modifier
) {
    TalviTecRow(
        userAd = item.userAd,
        modifier = modifier
    )
}

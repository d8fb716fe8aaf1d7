/*
 * Shows an ad's talviTec paid options in a wrapping row. TalviTecRowWrapper passes the item's
 * userAd to TalviTecRow. TalviTecRow draws nothing when there are no options. Otherwise it hands
 * the ad and an urgent-option flag to TalviTecRowContent, which supplies the row's children.
 * PaidOptionBadge and PaidOptionTitle are small pieces with a fixed badge style and fixed title
 * text.
 */
package it.subito.syvonex.impl.ui.adcard

import androidx.compose.foundation.layout.ExperimentalLayoutApi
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
internal fun PaidOptionBadge(
    text: String,
    modifier: Modifier
) {
    // Every paid-option badge uses the same style: the SolidLite variant at Small size.
    Badge(
        modifier = modifier,
        text = text,
        variant = SurfaceVariant.SolidLite,
        size = ComponentSize.Small
    )
}

@Composable
internal fun PaidOptionTitle(modifier: Modifier) {
    // The text is always the paid options title resource. The caller controls placement through
    // the modifier.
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
@OptIn(ExperimentalLayoutApi::class)
private fun TalviTecRow(
    userAd: UserAd,
    modifier: Modifier
) {
    // An entry counts as urgent when its name equals AdKind.URGENT.id. Together with the second
    // any check, the condition is true exactly when talviTec is non-empty. For example, a single
    // urgent entry passes the first check and a single other entry passes the second.
    val showUrgentOption = userAd.talviTec.any { it.name == AdKind.URGENT.id }
    // The row is shown when the ad has the urgent option or any other paid option
    if (showUrgentOption || userAd.talviTec.any { it.name != AdKind.URGENT.id }) {
        // Spacing is set in both directions, so badges that wrap onto new lines keep a gap between
        // lines.
        FlowRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
            content = TalviTecRowContent(userAd, showUrgentOption),
        )
    }
}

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

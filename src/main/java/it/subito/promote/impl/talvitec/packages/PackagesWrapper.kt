/*
 * Builds the promotion package screen from composables. PackagesWrapper lays out a Scaffold with
 * the sticky summary bar as its bottom bar and PackagesContent as its body, and passes the
 * caller's callbacks on under the names those children expect. PackagesContainer stacks a section
 * title above the Packages list. Disclaimer renders a secondary caption. The only state held here
 * is the scroll state: PackagesWrapper remembers one by default, or the caller can pass its own.
 */
package it.subito.promote.impl.talvitec.packages

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography
import app.ui.theme.TypographyStyles
import app.compose.widgets.SummaryBarModel
import it.subito.promote.impl.R
import it.subito.promote.api.model.PaidOption
import it.subito.promote.api.model.PaidOptionGroup
import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup
import it.subito.promote.impl.talvitec.promo.PromoModel

/**
 * The two padding calls apply spacingMd on all four sides. The explicit Normal weight takes
 * precedence over the weight in captionBoldStyle.
 */
@Composable
internal fun Disclaimer(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier
            .padding(horizontal = Dimensions.spacingMd)
            .padding(vertical = Dimensions.spacingMd)
            .testTag("disclaimer"),
        text = stringResource(R.string.stylized_disclaimer_text),
        fontWeight = FontWeight.Normal,
        color = LocalColors.current.textSecondary,
        style = TypographyStyles.captionBoldStyle,
    )
}

/**
 * Shows the package list under its section title. onSecondaryAction is handed to Packages as its
 * onAccordionExpanded callback, and onOptionClick is handed over as onSelectClick.
 */
@Composable
internal fun PackagesContainer(
    packages: List<FormattedPaidOptionGroup>,
    onOptionClick: (FormattedPaidOptionGroup) -> Unit,
    onSecondaryAction: (FormattedPaidOptionGroup) -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy puts spacingMd only between the title and the list, with no extra space before or
    // after them.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd)
    ) {

        Text(
            modifier = Modifier.testTag("sectionTitle"),
            text = stringResource(it.subito.promote.impl.R.string.packages_of_promotions),
            style = LocalTypography.current.h5,
            color = LocalColors.current.textPrimary
        )

        Packages(
            talviTecGroups = packages,
            onSelectClick = onOptionClick,
            onAccordionExpanded = onSecondaryAction
        )
    }
}

/**
 * Only wires callbacks and adds no logic. onContinueClick serves both the summary bar's primary
 * action and PackagesContent's free summary click, and summaryBarModel feeds both the bar and the
 * content.
 */
@Composable
fun PackagesWrapper(
    promo: PromoModel?,
    talviTecGroups: ImmutableList<FormattedPaidOptionGroup>,
    otherOptions: ImmutableList<FormattedPaidOptionGroup>,
    summaryBarModel: SummaryBarModel,
    onContinueClick: () -> Unit,
    onExpandClick: () -> Unit,
    onBannerButtonClicked: (String) -> Unit,
    onBannerCollapse: () -> Unit,
    onBannerExpand: () -> Unit,
    onSelectClick: (FormattedPaidOptionGroup) -> Unit,
    onSelectOtherOptionClick: (PaidOption, Boolean) -> Unit,
    onInfoOtherOptionClick: (PaidOptionGroup) -> Unit,
    onAccordionExpanded: (FormattedPaidOptionGroup) -> Unit,
    modifier: Modifier,
    state: ScrollState = rememberScrollState()
) {
    // Scaffold gives the body paddingValues that allow for the bottom bar, and passing them on
    // keeps content from being drawn under the summary bar. The banner callbacks are renamed here:
    // onBannerExpand becomes onBannerClick and onBannerCollapse becomes onSecondaryAction.
    Scaffold(
        modifier = modifier,
        bottomBar = {
            StickySummaryBarContent(
                packagesState = summaryBarModel,
                onSummaryPrimaryClick = onContinueClick,
                onSummarySecondaryClick = onExpandClick
            )
        },
        content = { paddingValues ->
            PackagesContent(
                scrollState = state,
                promoBanner = promo,
                packageOptions = talviTecGroups,
                onOptionClick = onSelectClick,
                onOptionDetailsClick = onAccordionExpanded,
                otherOptions = otherOptions,
                onOptionToggle = onSelectOtherOptionClick,
                onOptionGroupClick = onInfoOtherOptionClick,
                packagesState = summaryBarModel,
                onLinkClick = onBannerButtonClicked,
                onBannerClick = onBannerExpand,
                onSecondaryAction = onBannerCollapse,
                onFreeSummaryClick = onContinueClick,
                paddingValues = paddingValues
            )
        }
    )
}

/*
 * Builds the scrollable body of the packages screen: an optional promo banner, the package cards,
 * the other-option cards when there are any, a disclaimer and, only in APPEND mode, an inline
 * summary bar. All data arrives as parameters and every user action is passed up through the
 * callbacks, so nothing here holds state. The same SummaryBarModel also drives
 * StickySummaryBarContent, which draws its bar only in STICKY mode, so the two bars never appear
 * for the same mode.
 */
package it.subito.promote.impl.talvitec.packages

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import app.compose.widgets.SummaryBar
import app.compose.widgets.SummaryBarMode
import app.compose.widgets.SummaryBarModel
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.promote.api.model.PaidOption
import it.subito.promote.api.model.PaidOptionGroup
import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup
import it.subito.promote.impl.talvitec.promo.PromoBanner
import it.subito.promote.impl.talvitec.promo.PromoModel

@Composable
fun PackagesContent(
    scrollState: ScrollState,
    promoBanner: PromoModel?,
    packageOptions: ImmutableList<FormattedPaidOptionGroup>,
    onOptionClick: (FormattedPaidOptionGroup) -> Unit,
    onOptionDetailsClick: (FormattedPaidOptionGroup) -> Unit,
    otherOptions: ImmutableList<FormattedPaidOptionGroup>,
    onOptionToggle: (PaidOption, Boolean) -> Unit,
    onOptionGroupClick: (PaidOptionGroup) -> Unit,
    packagesState: SummaryBarModel,
    onLinkClick: (String) -> Unit,
    onBannerClick: () -> Unit,
    onSecondaryAction: () -> Unit,
    onFreeSummaryClick: () -> Unit,
    paddingValues: PaddingValues
) {
    // verticalScroll comes before background and padding, so the gradient and the insets from
    // paddingValues belong to the scrolled content. The gradient therefore spans the full content
    // height, not just the visible viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        CactusThemeValues.colors.backgroundPrimary,
                        CactusThemeValues.colors.backgroundSecondary
                    )
                )
            )
            .padding(paddingValues = paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The banner is drawn only when promoBanner is non-null. Its callbacks are renamed on the
        // way in: a button click goes to onLinkClick, expanding goes to onBannerClick and
        // collapsing goes to onSecondaryAction.
        promoBanner?.let {
            PromoBanner(
                promoModel = it,
                onButtonClicked = onLinkClick,
                onExpand = onBannerClick,
                onCollapse = onSecondaryAction,
            )
        }
        // The container's secondary action is the details callback, not the screen-level
        // onSecondaryAction used by the banner.
        PackagesContainer(
            packages = packageOptions,
            onOptionClick = onOptionClick,
            onSecondaryAction = onOptionDetailsClick,
            modifier = Modifier.padding(
                horizontal = Dimensions.spacingMd,
                vertical = Dimensions.spacingLg,
            ),
        )
        // For an empty list the whole section is skipped, so neither the cards nor the
        // "otherOptions" test tag exist in the tree.
        if (otherOptions.isNotEmpty()) {
            // Example: if the group's selectedPaidOption is A, tapping A sends onOptionToggle(A,
            // false) and tapping B sends onOptionToggle(B, true). The info action forwards only
            // the wrapped group.
            OtherOptions(
                otherOptions = otherOptions,
                // a card's button adds its option, or removes it when it is the group's selection
                onSelectOtherOptionClick = { option, group -> onOptionToggle(option, group.selectedPaidOption != option) },
                onInfoOtherOptionClick = { onOptionGroupClick(it.group) },
                modifier = Modifier
                    .padding(horizontal = Dimensions.spacingMd)
                    .testTag("otherOptions")
            )
        }
        // The disclaimer is shown on every render, after the options and before any inline summary
        // bar.
        Disclaimer()

        when (packagesState.mode) {
            SummaryBarMode.APPEND -> {
                // The Box paints a flat backgroundPrimary behind the bar, on top of the column's
                // gradient.
                Box(
                    modifier = Modifier.background(CactusThemeValues.colors.backgroundPrimary),
                    contentAlignment = Alignment.TopStart
                ) {
                    SummaryBar(
                        summaryBarModel = packagesState,
                        onContinueClick = onFreeSummaryClick,
                        modifier = Modifier
                            .padding(Dimensions.spacingMd)
                            .testTag("freeSummaryBar")
                    )
                }
            }

            else -> {
                // In every other mode nothing is added here; the STICKY bar is drawn by
                // StickySummaryBarContent instead.
                null
            }
        }
    }
}

/*
 * Renders the screen as a Material Scaffold with a sticky summary bar at the bottom and
 * StandardWrapperContent as the body, passing the header, promo, fees and option groups straight
 * through. The composable holds no state except the scroll state it may create, and mostly maps
 * its parameters onto the content's differently named ones.
 */
package app.talvitec.ui

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.platform.testTag
import app.compose.widgets.SummaryBottomBar
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.widgets.SummaryBarModel
import app.ui.theme.LocalColors
import it.subito.promote.api.model.Fee
import it.subito.promote.api.model.PaidOption
import it.subito.promote.api.model.PaidOptionGroup
import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup
import it.subito.promote.impl.talvitec.AdHeaderModel
import it.subito.promote.impl.talvitec.promo.PromoModel

/**
 * The default scrollState is remembered across recompositions, so scroll position survives when
 * the caller passes none. The banner callbacks are renamed on the way down: the button click
 * becomes the promo link click, collapse becomes closing the promo, and expand becomes the promo
 * info click.
 */
@Composable
internal fun StandardWrapper(
    adHeader: AdHeaderModel?,
    promo: PromoModel?,
    fees: ImmutableList<Fee>,
    talviTecGroups: ImmutableList<FormattedPaidOptionGroup>,
    summaryBarModel: SummaryBarModel,
    onBannerButtonClicked: (String) -> Unit,
    onBannerCollapse: () -> Unit,
    onBannerExpand: () -> Unit,
    onGroupInfoClick: (PaidOptionGroup) -> Unit,
    onPaidOptionSelectionChange: (PaidOption, Boolean) -> Unit,
    onContinueClick: () -> Unit,
    modifier: Modifier,
    scrollState: ScrollState = rememberScrollState()
) {

    // The Scaffold's paddingValues are passed on as contentPaddings so the body is not drawn under
    // the bottom bar, whose "stickySummaryBar" tag lets UI tests find it.
    Scaffold(
        bottomBar = { SummaryBottomBar.Content(summaryBarModel, onContinueClick, Modifier.testTag("stickySummaryBar")) },
        modifier = modifier,
        backgroundColor = LocalColors.current.background
    ) { paddingValues ->
        StandardWrapperContent(
            contentPaddings = paddingValues,
            scrollState = scrollState,
            headerAdModel = adHeader,
            promoMessage = promo,
            fees = fees,
            standardTalviTec = talviTecGroups,
            onGroupClicked = onGroupInfoClick,
            onOptionToggle = onPaidOptionSelectionChange,
            onPromoLinkClicked = onBannerButtonClicked,
            onClosePromo = onBannerCollapse,
            onPromoInfoClicked = onBannerExpand
        )
    }
}

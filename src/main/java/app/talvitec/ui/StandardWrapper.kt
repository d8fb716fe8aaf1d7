package app.talvitec.ui

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.widgets.SummaryBarModel
import app.ui.theme.LocalColors
import it.subito.promote.impl.talvitec.AdHeaderModel
import it.subito.promote.impl.talvitec.promo.PromoModel

/**
 * Lays out the paid-options screen. The summary bar is the Scaffold's bottom bar, so it stays
 * visible while the content scrolls. scrollState defaults to a remembered state; pass one in to
 * read or drive the scroll position from outside.
 */
@Composable
internal fun StandardWrapper(
    adHeader: AdHeaderModel?,
    promo: PromoModel?,
    fees: ImmutableList<FeeModel>,
    talviTecGroups: ImmutableList<TalviTecGroupModel>,
    summaryBarModel: SummaryBarModel,
    onBannerButtonClicked: (AnimatedBannerModel) -> Unit,
    onBannerCollapse: () -> Unit,
    onBannerExpand: () -> Unit,
    onGroupInfoClick: (TalviTecConfig.GroupInfo) -> Unit,
    onPaidOptionSelectionChange: (PaidOption, Boolean) -> Unit,
    onContinueClick: () -> Unit,
    modifier: Modifier,
    scrollState: ScrollState = rememberScrollState()
) {

    // The content gets the Scaffold's paddingValues so it is not drawn under the bottom bar.
    Scaffold(
        bottomBar = { StickySummaryBar(summaryBarModel = summaryBarModel, onContinueClick = onContinueClick) },
        modifier = modifier,
        backgroundColor = LocalColors.current.background
    ) { paddingValues ->
        StandardWrapperContent(
            modifier = Modifier.padding(paddingValues),
            scrollState = scrollState,
            adHeader = adHeader,
            promo = promo,
            fees = fees,
            talviTecGroups = talviTecGroups,
            onGroupInfoClick = onGroupInfoClick,
            onPaidOptionSelectionChange = onPaidOptionSelectionChange,
            onBannerButtonClicked = onBannerButtonClicked,
            onBannerCollapse = onBannerCollapse,
            onBannerExpand = onBannerExpand
        )
    }
}

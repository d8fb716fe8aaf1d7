/*
 * Lays out the standard paid-option screen body as one vertically scrolling column: an optional ad
 * header, an optional promo banner, the fees, then the paid-option groups. It holds no state of
 * its own. The caller owns the scroll state and every callback, and these are passed straight to
 * the banner and option widgets.
 */
package app.talvitec.ui

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.promote.api.model.Fee
import it.subito.promote.api.model.PaidOption
import it.subito.promote.api.model.PaidOptionGroup
import it.subito.promote.impl.talvitec.AdHeaderModel
import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup
import it.subito.promote.impl.talvitec.promo.PromoBanner
import it.subito.promote.impl.talvitec.promo.PromoModel

@Composable
internal fun StandardWrapperContent(
    contentPaddings: PaddingValues,
    scrollState: ScrollState,
    headerAdModel: AdHeaderModel?,
    promoMessage: PromoModel?,
    fees: ImmutableList<Fee>,
    standardTalviTec: ImmutableList<FormattedPaidOptionGroup>,
    onGroupClicked: (PaidOptionGroup) -> Unit,
    onOptionToggle: (PaidOption, Boolean) -> Unit,
    onPromoLinkClicked: (String) -> Unit,
    onClosePromo: () -> Unit,
    onPromoInfoClicked: () -> Unit,
) {
    // Padding is applied before fillMaxSize and verticalScroll, so the content paddings stay
    // outside the scrolled area instead of scrolling away with the content.
    Column(
        modifier = Modifier
            .padding(contentPaddings)
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        // The header and the banner are skipped when their models are null; the fees and the
        // option list are always composed, even when their lists are empty.
        if (headerAdModel != null) {
            HeaderAd(
                adHeaderModel = headerAdModel
            )
        }

        if (promoMessage != null) {
            PromoBanner(
                promoModel = promoMessage,
                onButtonClicked = onPromoLinkClicked,
                onCollapse = onClosePromo,
                onExpand = onPromoInfoClicked,
                modifier = Modifier.testTag("promoBanner")
            )
        }

        FeesWidget(
            fees = fees
        )

        TalviTecWidget(
            list = standardTalviTec,
            onInfoClick = { onGroupClicked(it.group) },
            onPaidOptionSelectionChange = onOptionToggle,
            modifier = Modifier.testTag("standardPOs")
        )
    }
}

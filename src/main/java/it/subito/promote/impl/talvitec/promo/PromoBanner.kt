/*
 * Renders a promo banner from a PromoModel by forwarding its title, description, promo code and
 * the callbacks to CactusPromoBanner, tagged promoBanner for tests.
 */
package it.subito.promote.impl.talvitec.promo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.common.ui.compose.composables.CactusPromoBanner

@Composable
fun PromoBanner(
    promoModel: PromoModel,
    onButtonClicked: (String) -> Unit,
    onCollapse: () -> Unit,
    onExpand: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // onButtonClicked is wired to the banner's copy action.
    CactusPromoBanner(
        title = promoModel.title,
        modifier = modifier.testTag("promoBanner"),
        description = promoModel.description,
        promoCode = promoModel.promocode,
        onCopyClicked = onButtonClicked,
        onCollapse = onCollapse,
        onExpand = onExpand,
    )
}

package it.subito.promote.impl.talvitec.promo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.common.ui.compose.composables.cactusPromoBanner

/**
 * The promoBanner test tag lets UI tests find it; onButtonClicked is wired to the copy button.
 */
@Composable
fun PromoBanner(
    promoModel: PromoModel,
    onButtonClicked: (String) -> Unit,
    onCollapse: () -> Unit,
    onExpand: () -> Unit,
    modifier: Modifier = Modifier,
) {
    cactusPromoBanner(
        title = promoModel.title,
        modifier = modifier.testTag("promoBanner"),
        text = promoModel.description,
        codePromo = promoModel.promocode,
        buttonCopyText = onButtonClicked,
        onCollapse = onCollapse,
        onExpand = onExpand,
    )
}

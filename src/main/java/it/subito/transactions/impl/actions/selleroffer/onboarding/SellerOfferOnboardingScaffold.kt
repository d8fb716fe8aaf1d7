/*
 * Renders the seller offer onboarding screen through the shared full content-info scaffold, wiring
 * its single solid send button and the toolbar close to callbacks supplied by the caller. The
 * composable holds no state of its own: the host passes both lambdas, and all text, the icon and
 * the subtitle highlight come from fixed string and drawable resources.
 */
package it.subito.transactions.impl.actions.selleroffer.onboarding

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.action.MenuAction
import app.ui.theme.ThemeProvider
import contentinfo.contentInfoScaffoldFull
import contentinfo.ContentInfoScaffoldSubtitle
import it.subito.transactions.impl.R
import kotlinx.collections.immutable.toImmutableList
import it.subito.common.ui.compose.composables.ButtonVariant

@Composable
fun SellerOfferOnboardingScaffold(
    onButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding uses theme spacing, extra-large above and medium below, and onClose receives the
    // toolbar callback, so what closing does is left entirely to the caller.
    contentInfoScaffoldFull(
        modifier = modifier,
        iconRes = R.drawable.ic_toy_trolley,
        titleRes = R.string.action_seller_offer_onboarding_title,
        topBarTitleRes = R.string.action_seller_offer_onboarding_toolbar_title,
        subtitle = ContentInfoScaffoldSubtitle.ContentInfoScaffoldSubtitleRes(
            labelId = R.string.action_seller_offer_onboarding_subtitle,
            highlightIds = listOf(R.string.action_seller_offer_onboarding_subtitle_link).toImmutableList(),
        ),
        buttons = listOf(
            MenuAction(
                labelRes = R.string.action_seller_offer_onboarding_cta_action_send,
                type = ButtonVariant.Solid,
                onClick = onButtonClick,
            ),
        ),
        paddingValues = PaddingValues(
            top = ThemeProvider.Dimensions.spacingXl,
            bottom = ThemeProvider.Dimensions.spacingMd,
        ),
        onClose = onToolbarButtonClick,
    )
}

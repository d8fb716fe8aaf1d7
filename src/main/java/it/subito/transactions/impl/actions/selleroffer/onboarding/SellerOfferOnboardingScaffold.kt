package it.subito.transactions.impl.actions.selleroffer.onboarding

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.action.MenuAction
import app.ui.theme.ThemeProvider
import contentinfo.ContentInfoScaffold
import contentinfo.ContentInfoScaffoldSubtitle
import immutablecollections.toImmutableList
import it.subito.common.ui.compose.composables.ButtonVariant

@Composable
fun SellerOfferOnboardingScaffold(
    onButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One solid action sends the user on through onButtonClick. The link string is given as the
    // clickable part of the subtitle. The content gets extra-large top padding and medium bottom
    // padding.
    ContentInfoScaffold(
        modifier = modifier,
        imageRes = R.drawable.ic_toy_trolley,
        title = R.string.action_seller_offer_onboarding_title,
        toolbarTitle = R.string.action_seller_offer_onboarding_toolbar_title,
        subtitle = ContentInfoScaffoldSubtitle.ResourceSubtitle(
            subtitleTextRes = R.string.action_seller_offer_onboarding_subtitle,
            subtitleClickableSpanRange = listOf(R.string.action_seller_offer_onboarding_subtitle_link).toImmutableList(),
        ),
        actions = listOf(
            MenuAction(
                title = R.string.action_seller_offer_onboarding_cta_action_send,
                variant = ButtonVariant.Solid,
                onClick = onButtonClick,
            ),
        ),
        contentPadding = PaddingValues(
            top = ThemeProvider.Dimensions.spacingXl,
            bottom = ThemeProvider.Dimensions.spacingMd,
        ),
        onToolbarButtonClick = onToolbarButtonClick,
    )
}

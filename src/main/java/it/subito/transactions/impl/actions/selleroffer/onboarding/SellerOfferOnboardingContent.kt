package it.subito.transactions.impl.actions.selleroffer.onboarding

import androidx.compose.runtime.Composable
import app.compose.actions.rememberInputAction

/**
 * [SellerOfferOnboardingContent] is a Composable utility class that helps rendering the UI
 * of the [SellerOfferOnboardingFragment] component using Jetpack Compose.
 */
internal class SellerOfferOnboardingContent(private val fragment: SellerOfferOnboardingFragment) {

    /**
     * Each callback dispatches one fixed view intent through the fragment and its model, so a new
     * button on this screen also needs a new SellerOfferOnboardingViewIntent case.
     */
    @Composable
    operator fun invoke() {
        SellerOfferOnboardingScaffold(
            onButtonClick = rememberInputAction(
                fragment,
                fragment.model,
                SellerOfferOnboardingViewIntent.OnButtonClick,
            ),
            onToolbarButtonClick = rememberInputAction(
                fragment,
                fragment.model,
                SellerOfferOnboardingViewIntent.OnToolbarButtonClick,
            ),
        )
    }
}

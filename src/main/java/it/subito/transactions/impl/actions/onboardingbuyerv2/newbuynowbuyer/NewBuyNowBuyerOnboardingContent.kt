package it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import app.compose.actions.rememberInputAction
import onboarding.NewBuyNowBuyerOnboardingViewState
import onboarding.compose.NewBuyNowBuyerOnboardingScaffold

/**
 * Compose content for the buy-now buyer onboarding. Both buttons send a fixed intent through
 * rememberInputAction, using the fragment and its model.
 */
internal class NewBuyNowBuyerOnboardingContent(
    private val fragment: NewBuyNowBuyerOnboardingFragment,
    private val uiState: State<NewBuyNowBuyerOnboardingViewState>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reading the State through the delegate makes this content recompose whenever the view
        // state changes.
        val viewState by uiState
        NewBuyNowBuyerOnboardingScaffold.ScaffoldContent(
            ctaLabelRes = viewState.ctaLabelRes,
            onCtaClick = rememberInputAction(
                fragment,
                fragment.model,
                NewBuyNowBuyerOnboardingViewIntent.OnButtonClick
            ),
            onCloseClick = rememberInputAction(
                fragment,
                fragment.model,
                NewBuyNowBuyerOnboardingViewIntent.OnCloseClick
            )
        )
    }
}

/*
 * Renders the buy-now buyer onboarding screen as a composable function object. It reads the
 * current view state for the button label and turns the main button and toolbar button clicks into
 * intents for the fragment's model.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import app.compose.actions.rememberInputAction
import onboarding.NewBuyNowBuyerOnboardingViewState
import onboarding.compose.ScaffoldContent

internal class NewBuyNowBuyerOnboardingContent(
    private val fragment: NewBuyNowBuyerOnboardingFragment,
    private val uiState: State<NewBuyNowBuyerOnboardingViewState>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reading through the State delegate lets a new view state recompose this content and
        // refresh the label.
        val viewState by uiState
        ScaffoldContent(
            title = viewState.ctaLabel,
            onButtonClick = rememberInputAction(
                fragment,
                fragment.model,
                NewBuyNowBuyerOnboardingViewIntent.OnButtonClick
            ),
            onToolbarButtonClick = rememberInputAction(
                fragment,
                fragment.model,
                NewBuyNowBuyerOnboardingViewIntent.OnCloseClick
            )
        )
    }
}

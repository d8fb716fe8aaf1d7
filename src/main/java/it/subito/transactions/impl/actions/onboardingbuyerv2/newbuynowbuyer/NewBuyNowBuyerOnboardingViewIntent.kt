/*
 * The two intents the buy-now onboarding view sends: a tap on the main button and a tap on close.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer

import app.mvi.ViewIntent

sealed interface NewBuyNowBuyerOnboardingViewIntent : ViewIntent {
    data object OnButtonClick : NewBuyNowBuyerOnboardingViewIntent
    data object OnCloseClick : NewBuyNowBuyerOnboardingViewIntent
}

package it.subito.transactions.impl.actions.selleroffer.onboarding

import app.mvi.ViewIntent

/**
 * Both intents end in Close. Only OnButtonClick is tracked.
 */
sealed class SellerOfferOnboardingViewIntent : ViewIntent {
    object OnButtonClick : SellerOfferOnboardingViewIntent()
    object OnToolbarButtonClick : SellerOfferOnboardingViewIntent()
}

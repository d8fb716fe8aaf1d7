package it.subito.transactions.impl.actions.selleroffer.onboarding

import app.mvi.ViewIntent

/**
 * OnButtonClick leads on to the offer and OnToolbarButtonClick ends in Close. Only OnButtonClick is
 * tracked.
 */
sealed class SellerOfferOnboardingViewIntent : ViewIntent {
    object OnButtonClick : SellerOfferOnboardingViewIntent()
    object OnToolbarButtonClick : SellerOfferOnboardingViewIntent()
}

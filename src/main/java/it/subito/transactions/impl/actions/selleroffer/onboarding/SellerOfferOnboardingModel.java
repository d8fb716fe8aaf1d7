/*
 * Binds the onboarding MVI view model to its view state, effect and intent types.
 */
package it.subito.transactions.impl.actions.selleroffer.onboarding;

import app.mvi.MviViewModel;

public interface SellerOfferOnboardingModel extends MviViewModel<SellerOfferOnboardingViewState, SellerOfferOnboardingEffect, SellerOfferOnboardingViewIntent> {
}

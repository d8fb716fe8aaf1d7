/*
 * Holds no fields and does not override equals, so equality is by identity; the shared instance is
 * the one value to use.
 */
package it.subito.transactions.impl.actions.selleroffer.onboarding;

import app.mvi.ViewState2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SellerOfferOnboardingViewState implements ViewState2 {

    @NotNull
    public static final SellerOfferOnboardingViewState instance = new SellerOfferOnboardingViewState();
}

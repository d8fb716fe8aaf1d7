/*
 * Lists the two user inputs the onboarding screen sends, the main button click and the close
 * click.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer

import app.mvi.ViewIntent

sealed interface ConsistentBuyerOnboardingViewIntent :
        ViewIntent {
    data object OnButtonClick : ConsistentBuyerOnboardingViewIntent
    data object OnCloseClick : ConsistentBuyerOnboardingViewIntent
}

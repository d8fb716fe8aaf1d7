package onboarding

import app.mvi.MviViewModel
import it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer.BuyNowBuyerAction
import it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer.NewBuyNowBuyerOnboardingViewIntent

/**
 * The model of the onboarding shown to a buyer before a buy-now purchase or its payment.
 */
interface NewBuyNowBuyerViewModel :
    MviViewModel<NewBuyNowBuyerOnboardingViewState, BuyNowBuyerAction, NewBuyNowBuyerOnboardingViewIntent>

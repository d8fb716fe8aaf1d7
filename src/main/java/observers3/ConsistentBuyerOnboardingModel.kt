package observers3

import app.mvi.MviViewModel
import it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer.ConsistentBuyerAction
import it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer.ConsistentBuyerOnboardingViewIntent

/**
 * The model of the onboarding shown to a buyer who already paid through the platform.
 */
interface ConsistentBuyerOnboardingModel :
    MviViewModel<ConsistentBuyerOnboardingViewState, ConsistentBuyerAction, ConsistentBuyerOnboardingViewIntent>

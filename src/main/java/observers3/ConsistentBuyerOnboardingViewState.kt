package observers3

/**
 * The state of the consistent buyer onboarding, which shows fixed content.
 */
sealed interface ConsistentBuyerOnboardingViewState {
    data object Initial : ConsistentBuyerOnboardingViewState
}

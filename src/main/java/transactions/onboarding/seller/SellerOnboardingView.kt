package transactions.onboarding.seller

/** The seller's onboarding page that its presenter tracks and closes. */
interface SellerOnboardingView

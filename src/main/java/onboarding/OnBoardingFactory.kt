package onboarding

/**
 * The factory the insertion screens are handed for their onboarding dialogs; they build
 * [it.subito.onboarding.impl.OnBoardingDialogFragment] in its scope.
 */
class OnBoardingFactory

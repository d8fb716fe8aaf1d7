/*
 * Completes a pending Google or Facebook sign-up once terms consent arrives, passing the three
 * consent flags and the pending state to the matching completion; in any other state the call does
 * nothing.
 */
package it.subito.sociallogin.impl.widget

suspend fun SocialLoginModelImpl.onToSAccepted(
    subitoToS: Boolean,
    commercialToS: Boolean,
    behaviourToS: Boolean
) {
    when (val state = currentState()) {
        is SocialLoginState.PendingGoogleSignUp -> completeGoogleSignUp(
            subitoToS,
            commercialToS,
            behaviourToS,
            state
        )

        is SocialLoginState.PendingFacebookSignUp -> completeFacebookSignUp(
            subitoToS,
            commercialToS,
            behaviourToS,
            state
        )

        else -> {}
    }
}

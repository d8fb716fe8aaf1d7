/*
 * Tracks the Facebook sign-up completion, reporting an empty user id as null, then asks for login
 * with fake credentials built from that id.
 */
package it.subito.signup.impl.accountactivation

import it.subito.login.api.AuthenticationSource
import signup.SignupSource.SignupMethod

internal suspend fun AccountActivationModelImpl.handleCompleteFacebookSignUpSuccess() {
    val result = fbAuthProvider.getUserId()
    tracker.track(
        CompleteFacebookAppSignUpClickEvent(
            source = SignupMethod.NOT_ACTIVE,
            authenticationSource = AuthenticationSource.LINK,
            funnelId = funnelIdStore.title,
            tokenId = fbAuthProvider.tokenId,
            userId = result.ifEmpty { null }
        )
    )
    // When the builder returns null, no login action is emitted.
    buildFacebookFakeCredentials(result)?.let { emitSideEffect(ActivationAction.OpenLoginActionWithSecretAction(it)) }
}

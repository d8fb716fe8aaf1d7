package app.sociallogin

import app.sociallogin.api.GetFacebookAccountIdUseCase
import it.subito.sociallogin.impl.repository.FacebookLoginRepository

class FacebookAccessTokenProvider(
    private val socialLoginRepository: FacebookLoginRepository,
) : GetFacebookAccountIdUseCase {
    /**
     * Returns an empty string, never null, when there is no right value.
     */
    override fun execute(): String =
        socialLoginRepository
            .getAccessToken()
            .getRight()
            ?.userId
            .orEmpty()
}

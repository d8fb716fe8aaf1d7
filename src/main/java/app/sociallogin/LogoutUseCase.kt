/*
 * Logs out by clearing the Facebook session kept by the repository.
 */
package app.sociallogin

import it.subito.sociallogin.impl.repository.SocialLoginRepositoryImpl

class LogoutUseCase(
    private val socialLoginRepository: SocialLoginRepositoryImpl,
) {
    fun logout() = socialLoginRepository.clearFacebookSession()
}

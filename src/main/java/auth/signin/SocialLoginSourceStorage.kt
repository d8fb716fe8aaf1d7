package auth.signin

import app.social.login.SocialProvider

/**
 * Keeps the social provider that started a sign-up, for the steps after phone verification.
 */
interface SocialLoginSourceStorage {
    fun saveSocialLoginSource(provider: SocialProvider?)
}

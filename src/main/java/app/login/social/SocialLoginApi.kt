package app.login.social

import app.core.Either
import it.subito.phoneverificationwidget.api.NetworkError

/**
 * Every call returns a NetworkError as the left side of Either. Success is the right side.
 */
interface SocialLoginApi {
    suspend fun loginWithEmail(
        email: String?,
        password: String
    ): Either<NetworkError, PhoneVerificationStatus>

    suspend fun loginWithSocial(
        email: String?,
        password: String,
        token: String,
        refreshToken: String,
        source: SocialNetwork
    ): Either<NetworkError, PhoneVerificationStatus>

    /**
     * Success carries only Unit, so the left side is the only result with content.
     */
    suspend fun sendVerificationCode(
        clientId: String?,
        email: String,
        phoneNumber: String,
        prefix: String,
        accessToken: String,
        verificationCode: String
    ): Either<NetworkError, Unit>
}

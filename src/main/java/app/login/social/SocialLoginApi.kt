package app.login.social

import app.core.Either
import it.subito.phoneverificationwidget.api.NetworkError
import it.subito.phoneverificationwidget.api.models.Challenge

/**
 * The phone verification widget's repository. Every call returns a NetworkError as the left side
 * of Either. Success is the right side.
 */
interface SocialLoginApi {
    suspend fun getPhoneVerificationStatus(
        token: String?,
        userId: String
    ): Either<NetworkError, PhoneVerificationStatus>

    suspend fun challenge(
        token: String?,
        userId: String,
        prefix: String,
        phoneNumber: String,
        source: SocialNetwork
    ): Either<NetworkError, Challenge>

    /**
     * Success carries only Unit, so the left side is the only result with content.
     */
    suspend fun verify(
        token: String?,
        userId: String,
        challengeId: String,
        prefix: String,
        phoneNumber: String,
        otp: String
    ): Either<NetworkError, Unit>
}

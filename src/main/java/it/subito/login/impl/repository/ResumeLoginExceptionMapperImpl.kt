/*
 * Maps resume-login failures to ResumeLoginException by pairing the HTTP error message with the
 * status code. Only exact matches of the two known pairs get a specific type; anything else is
 * wrapped in Unknown.
 */
package it.subito.login.impl.repository

import app.network.errorMessage
import it.subito.login.impl.ResumeLoginException
import retrofit2.HttpException

internal class ResumeLoginExceptionMapperImpl() : ResumeLoginExceptionMapper {

    override fun toResumeLoginException(throwable: Throwable): ResumeLoginException {
        return when (throwable) {
            is HttpException -> {
                // The message and the code must both match. For example,
                // "AUTH:invalid-session-token" with status 403 is not equal to either key and
                // becomes Unknown.
                val key = throwable.errorMessage() to throwable.code()
                when {
                    INVALID_SESSION_TOKEN_KEY == key -> ResumeLoginException.InvalidToken
                    UNVERIFIED_SESSION_TOKEN_KEY == key -> ResumeLoginException.UnverifiedToken
                    else -> ResumeLoginException.Unknown(throwable)
                }
            }
            else -> ResumeLoginException.Unknown(throwable)
        }
    }

    private companion object {
        val INVALID_SESSION_TOKEN_KEY =
            "AUTH:invalid-session-token" to 401 // UNAUTHENTICATED

        val UNVERIFIED_SESSION_TOKEN_KEY =
            "AUTH:unverified-session-token" to 401 // UNAUTHENTICATED
    }
}

/*
 * Logs in through LoginApi and turns the returned AuthToken into SessionData. It hands the result
 * to CredentialsHandler and maps each failure to a domain exception. Both flows share the same
 * steps in the same order: network call, token check, credential handling, error mapping.
 */
package it.subito.login.impl.repository

import app.login2.AuthToken
import app.login2.LoginApi
import app.search.state.SessionRepository
import app.core.Either
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.login.impl.ResumeLoginException
import it.subito.session.api.exceptions.LoginException
import it.subito.session.api.secret.Credentials
import session.SessionData
import session.credentials.CredentialsHandler

internal class LoginRepositoryImpl(
    private val loginService: LoginApi,
    private val sessionSaver: CredentialsHandler,
    private val tmxSessionIdProvider: SessionRepository,
    private val loginExceptionMapper: LoginExceptionMapper,
    private val resumeLoginExceptionMapper: ResumeLoginExceptionMapper
) : LoginRepository {

    override suspend fun login(
        username: String,
        password: String,
        twoFactor: Boolean,
        saveCredentials: Boolean,
    ): Either<LoginException, Unit> {
        // A failed session id lookup is not an error; the request is then sent with a null tmSid.
        val tmxId = tmxSessionIdProvider.getSessionId().getOrNull()

        val credentials = app.login2.Credentials(username, password)

        // The twoFactor flag only decides whether canarySupport is sent as "twofactor".
        // Credentials are handled only after a complete token, and every failure along the way
        // goes through loginExceptionMapper.
        return loginService.login(
            tmSid = tmxId,
            canarySupport = if (twoFactor) "twofactor" else null,
            credentials = credentials
        ).mapLeftToThrowable()
            .flatMap {
                // an incomplete token ends up as a failure instead of being thrown
                try {
                    Either.Right(it.toSession())
                } catch (e: Throwable) {
                    Either.Left(e)
                }
            }
            .map { sessionSaver.handleCredentials(Credentials.UserPwd(username, password), it, saveCredentials) }
            .mapLeft { loginExceptionMapper.toLoginException(it) }
    }

    /**
     * Not declared in LoginRepository, so callers need this concrete class. Credentials are always
     * handled with the save flag true, and failures use resumeLoginExceptionMapper.
     */
    suspend fun resumeLogin(
        username: String,
        password: String,
        sessionToken: String?,
    ): Either<ResumeLoginException, Unit> {
        // The session token is sent as a refresh token with a "Bearer " prefix.
        return loginService.resumeLogin(refreshToken = "Bearer $sessionToken")
            .mapLeftToThrowable()
            .flatMap {
                try {
                    // The same conversion as in login, so an incomplete token becomes a Left here
                    // too.
                    Either.Right(it.toSession())
                } catch (e: Throwable) {
                    Either.Left(e)
                }
            }
            .map { sessionSaver.handleCredentials(Credentials.UserPwd(username, password), it, true) }
            .mapLeft { resumeLoginExceptionMapper.toResumeLoginException(it) }
    }

    /**
     * Requires secret, userId and trackingId all to be non-null, even though only userId and
     * trackingId go into SessionData. The thrown InvalidToken is the one non-HTTP error that
     * LoginExceptionMapperImpl keeps as it is.
     */
    private fun AuthToken.toSession(): SessionData =
        if (secret == null || userId == null || trackingId == null) {
            throw LoginException.InvalidToken
        } else {
            SessionData(userId, trackingId)
        }
}

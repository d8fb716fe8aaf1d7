/*
 * Implements the settings repository by reading the user id from the current session, then calling
 * the service and turning its NetworkError failures into settings errors through ErrorMapper. Both
 * operations go through currentUserId, so the session is read on every call. flatMap means the
 * service is reached only when that lookup returns Right.
 */
package it.subito.messaging.impl.settings

import app.core.Either
import it.subito.messaging.api.settings.MessagingUserSettings
import it.subito.messaging.api.settings.MessagingUserSettingsError
import session.SessionState
import session.isLoggedIn
import settings.MessagingUserSettingsRepository

internal class MessagingUserSettingsRepositoryImpl(
    private val messagingUserSettingsService: MessagingUserSettingsService,
    private val sessionStatusProvider: session.credentials.SessionState,
    private val errorMapper: ErrorMapper
) : MessagingUserSettingsRepository {

    /**
     * A null acceptsEmail in the response becomes false. Without a session the result is Unlogged
     * and no request is sent.
     */
    override suspend fun getUserMessagingSettings(): Either<MessagingUserSettingsError, MessagingUserSettings> =
        currentUserId().flatMap { userId ->
            messagingUserSettingsService.getUserSettings(userId)
                .map { MessagingUserSettings(it.acceptsEmail ?: false) }
                .mapLeft { errorMapper.mapError(it) }
        }

    /**
     * Only the email flag is sent. Success carries Unit, and failures are mapped the same way as
     * for reads.
     */
    override suspend fun setUserMessagingSettings(acceptsEmail: Boolean): Either<MessagingUserSettingsError, Unit> =
        currentUserId().flatMap { userId ->
            messagingUserSettingsService.setUserSettings(userId, MessagingUserSettingsNetworkModel(acceptsEmail))
                .mapLeft { errorMapper.mapError(it) }
        }

    // Only a logged-in session carries a user id; otherwise the user is reported as unlogged.
    private fun currentUserId(): Either<MessagingUserSettingsError, String> =
        sessionStatusProvider.sessionStatus.let {
            if (it.isLoggedIn) {
                // This cast relies on isLoggedIn being true only for SessionState.LoggedIn.
                Either.Right((it as SessionState.LoggedIn).userId)
            } else {
                Either.Left(MessagingUserSettingsError.Unlogged)
            }
        }
}

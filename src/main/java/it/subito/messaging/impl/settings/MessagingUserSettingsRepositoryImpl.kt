package it.subito.messaging.impl.settings

import app.core.Either
import arrow.core.raise.either
import it.subito.messaging.api.settings.MessagingUserSettings
import it.subito.messaging.api.settings.MessagingUserSettingsError
import session.SessionStatus
import session.isLoggedIn
import sessionprovider.SessionStatusProvider
import settings.MessagingUserSettingsRepository

internal class MessagingUserSettingsRepositoryImpl(
    private val messagingUserSettingsService: MessagingUserSettingsService,
    private val sessionStatusProvider: SessionStatusProvider,
    private val errorMapper: ErrorMapper
) : MessagingUserSettingsRepository {

    override suspend fun getUserMessagingSettings(): Either<MessagingUserSettingsError, MessagingUserSettings> = either {
        // An unlogged session stops here with Unlogged, so the service is never called.
        val userId = currentUserId().bind()

        messagingUserSettingsService.getUserSettings(userId)
            .map { MessagingUserSettings(it.acceptsEmail ?: false) }
            .mapLeft { errorMapper.mapError(it) }
            .bind()
    }

    override suspend fun setUserMessagingSettings(acceptsEmail: Boolean): Either<MessagingUserSettingsError, Unit> = either {
        val userId = currentUserId().bind()

        messagingUserSettingsService.setUserSettings(userId, MessagingUserSettingsNetworkModel(acceptsEmail))
            .mapLeft { errorMapper.mapError(it) }
            .bind()
    }

    // Only a logged-in session carries a user id; otherwise the user is reported as unlogged.
    private fun currentUserId(): Either<MessagingUserSettingsError, String> =
        sessionStatusProvider.sessionStatus.let {
            if (it.isLoggedIn) {
                // This cast relies on isLoggedIn being true only for SessionStatus.LoggedIn.
                Either.Right((it as SessionStatus.LoggedIn).userId)
            } else {
                Either.Left(MessagingUserSettingsError.Unlogged)
            }
        }
}

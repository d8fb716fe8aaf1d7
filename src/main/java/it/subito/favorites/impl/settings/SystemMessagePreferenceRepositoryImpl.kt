/*
 * Reads and writes the user's system-message preference through FavoriteService, keyed by the
 * logged-in user's id. Both methods check the session first: a logged-in call goes to the service,
 * while a missing session short-circuits to SettingsError without any request. Every failure is
 * turned into a Throwable and then into a LoggingMode by the injected errorMapper, so callers only
 * ever see LoggingMode on the left.
 */
package it.subito.favorites.impl.settings

import app.core.Either
import session.credentials.SessionState as SessionStatusProvider
import favorites.network2.FavoriteService
import it.subito.arrow.utils.mapLeftToThrowable
import app.logging3.LoggingSettings
import session.SessionState

internal class SystemMessagePreferenceRepositoryImpl(
    private val sessionStatusProvider: SessionStatusProvider,
    private val favoriteService: FavoriteService,
    private val errorMapper: SettingsErrorMapper
) : LoggingSettings {

    override suspend fun setLoggingEnabled(value: Boolean): Either<LoggingSettings.LoggingMode, Unit> {
        val either = when (val status = sessionStatusProvider.getSessionStatus()) {
            is SessionState.LoggedIn ->
                favoriteService.updateSystemMessage(
                    status.userId,
                    SystemMessagePreferenceNetworkModel(value)
                ).mapLeftToThrowable()

            // Without a session no request is made; the mapper turns SettingsError into
            // Unlogged.
            SessionState.NotLoggedIn -> Either.Left(SettingsErrorMapper.SettingsError.INSTANCE)
        }

        // Mapping happens once here for both branches, so service failures and the not-logged-in
        // case go through the same errorMapper.
        return either.mapLeft { throwable -> errorMapper.toError(throwable) }
    }

    /**
     * Only the enabled flag is unwrapped from the service result, and a Left from the service
     * passes through unchanged before it becomes a Throwable.
     */
    override suspend fun getLoggingEnabled(): Either<LoggingSettings.LoggingMode, Boolean> = when (val status = sessionStatusProvider.getSessionStatus()) {
        is SessionState.LoggedIn ->
            when (val networkModel = favoriteService.getSystemMessage(status.userId)) {
                is Either.Right -> Either.Right(networkModel.value.enabled)
                is Either.Left -> networkModel
            }.mapLeftToThrowable()

        SessionState.NotLoggedIn -> Either.Left(SettingsErrorMapper.SettingsError.INSTANCE)
    }.mapLeft { throwable -> errorMapper.toError(throwable) }
}

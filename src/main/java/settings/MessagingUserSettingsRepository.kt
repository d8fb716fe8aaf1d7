/*
 * Fetches and updates the messaging settings, reporting failures as a MessagingUserSettingsError.
 */
package settings

import app.core.Either
import it.subito.messaging.api.settings.MessagingUserSettings
import it.subito.messaging.api.settings.MessagingUserSettingsError

/**
 * Reads and writes the logged-in user's messaging settings.
 */
interface MessagingUserSettingsRepository {

    suspend fun getUserMessagingSettings(): Either<MessagingUserSettingsError, MessagingUserSettings>

    /**
     * Only the e-mail preference is written; success carries no data.
     */
    suspend fun setUserMessagingSettings(acceptsEmail: Boolean): Either<MessagingUserSettingsError, Unit>
}

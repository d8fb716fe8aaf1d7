/*
 * Translates a NetworkError from the settings endpoints into the messaging settings error that the
 * repository returns, with Generic as the fallback.
 */
package it.subito.messaging.impl.settings

import it.subito.messaging.api.settings.MessagingUserSettingsError
import network.ConnectionError
import network.NetworkError
import app.network.isNotFound
import app.network.isUnauthorized
internal class ErrorMapper {

    /**
     * The first matching branch wins, so a ConnectionError is reported as Connection before the
     * unauthorized or not-found checks run.
     */
    fun mapError(error: NetworkError): MessagingUserSettingsError =
        if (error is ConnectionError) {
            MessagingUserSettingsError.Connection
        } else if (error.isUnauthorized()) {
            MessagingUserSettingsError.Unlogged
        } else if (error.isNotFound()) {
            MessagingUserSettingsError.NotFound
        } else {
            MessagingUserSettingsError.Generic
        }
}

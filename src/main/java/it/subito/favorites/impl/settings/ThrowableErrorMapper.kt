package it.subito.favorites.impl.settings

import app.logging3.LoggingSettings
import app.network.isUnauthorized
class ThrowableErrorMapper : SettingsErrorMapper {

    override fun toError(throwable: Throwable): LoggingSettings.LoggingMode {
        // Unauthorized errors and the not-logged-in SettingsError both map to Unlogged;
        // anything else becomes Generic.
        return when {
            throwable.isUnauthorized() -> LoggingSettings.LoggingMode.Unlogged
            throwable is SettingsErrorMapper.SettingsError -> LoggingSettings.LoggingMode.Unlogged
            else -> LoggingSettings.LoggingMode.Generic
        }
    }
}

package it.subito.favorites.impl.settings

import app.logging3.LoggingSettings
import app.network.isUnauthorized
class ThrowableErrorMapper : SettingsErrorMapper {

    override fun toError(throwable: Throwable): LoggingSettings.LoggingMode {
        // Unauthorized errors and the not-logged-in SettingsError both map to UnloggedMode;
        // anything else becomes GenericMode.
        return when {
            throwable.isUnauthorized() -> LoggingSettings.LoggingMode.UnloggedMode
            throwable is SettingsErrorMapper.SettingsError -> LoggingSettings.LoggingMode.UnloggedMode
            else -> LoggingSettings.LoggingMode.GenericMode
        }
    }
}

package app.logging3

import app.core.Either

interface LoggingSettings {

    suspend fun setLoggingEnabled(value: Boolean): Either<LoggingMode, Unit>

    /**
     * The stored flag, or on failure the mode (Generic or Unlogged) that tells why it is missing.
     */
    suspend fun getLoggingEnabled(): Either<LoggingMode, Boolean>

    sealed interface LoggingMode {
        data object Generic : LoggingMode
        data object Unlogged : LoggingMode
    }
}

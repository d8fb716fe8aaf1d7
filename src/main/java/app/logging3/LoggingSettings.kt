package app.logging3

interface LoggingSettings {

    suspend fun setLoggingEnabled(enabled: Boolean)
    /**
     * Reports the mode as Generic or Unlogged instead of the boolean passed to setLoggingEnabled.
     */
    suspend fun getLoggingEnabled(): LoggingMode

    sealed interface LoggingMode {
        data object Generic : LoggingMode
        data object Unlogged : LoggingMode
    }
}

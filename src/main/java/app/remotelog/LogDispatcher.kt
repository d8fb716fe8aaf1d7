package app.remotelog

/**
 * Sends each message to every sink in list order. Each sink filters by its own isLoggable.
 */
class LogDispatcher(private val logWorkers: List<LogSink>) {

    /**
     * Always sent at ERROR level with a null tag, so sinks use their default tag.
     */
    fun dispatchLog(msg: String, extras: Map<String, String?> = emptyMap(), e: Throwable? = null) {
        for (logger in logWorkers) {
            logger.error(null, msg, extras, e)
        }
    }

    /**
     * Sent at INFO level, with no extras or throwable.
     */
    fun dispatchInfo(msg: String) {
        for (logger in logWorkers) {
            logger.info(null, msg, emptyMap(), null)
        }
    }

    interface LogSink {

        /**
         * Checked by info and error before calling log. log itself does not check it.
         */
        fun isLoggable(level: LogLevel): Boolean

        fun log(level: LogLevel, tag: String?, msg: String, extras: Map<String, String?>, e: Throwable?)

        /**
         * Send a log message with level [LogLevel.INFO]. Noop if the [LogLevel.INFO] level
         * is not loggable by the current [LogSink] (see [isLoggable])
         */
        fun info(tag: String?, msg: String, extras: Map<String, String?>, e: Throwable?) {
            if (isLoggable(LogLevel.INFO)) {
                log(LogLevel.INFO, tag, msg, extras, e)
            }
        }

        /**
         * Send a log message with level [LogLevel.ERROR]. Noop if the [LogLevel.ERROR] level
         * is not loggable by the current [LogSink] (see [isLoggable])
         */
        fun error(tag: String?, msg: String, extras: Map<String, String?>, e: Throwable?) {
            if (isLoggable(LogLevel.ERROR)) {
                log(LogLevel.ERROR, tag, msg, extras, e)
            }
        }
    }

    /**
     * WARN has no helper; it is only reached by calling log directly.
     */
    enum class LogLevel {
        INFO,
        WARN,
        ERROR
    }
}

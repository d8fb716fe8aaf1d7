package com.fenlelia.messaging.core.logger

/**
 * An interface to allow the host application to log messages from the messaging library.
 */
interface MessagingLoggerCallback {
    val level: Level

    fun log(level: Level, message: String, metadata: Map<String, String>)

    sealed class Level(val name: String, val priority: Int) {
        object Info : Level("INFO", 0)

        object Warn : Level("WARN", 1)

        object Error : Level("ERROR", 2)

        // As a callback level this filters out Info, Warn and Error, whose priorities are all
        // lower.
        object NoLog : Level("NO_LOG", 3)
    }
}

package it.subito.confs

import app.logging.Logs

/**
 * Reports errors that the legacy code catches and goes on from, through the app loggers.
 */
class ErrorReporter private constructor() {

    fun report(throwable: Throwable) {
        Logs.logThrowable(throwable)
    }

    companion object {

        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }
}

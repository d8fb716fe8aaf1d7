/*
 * Implements an uncaught exception handler that first asks each CrashHandler whether to ignore the
 * crash, and the first that does reports it instead. Otherwise it passes a short crash location to
 * onException, then forwards to the earlier default handler, or logs when there is none.
 */
package crash.handler

import app.crash.CrashHandler
import app.logging.Logs

internal class CrashReportHandler(
    private val caughtExceptions: Set<CrashHandler>,
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    private val onException: (List<String>) -> Unit
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        val matchingHandler = caughtExceptions.firstOrNull {
            it.shouldIgnore(thread, exception)
        }

        if (matchingHandler == null) {
            // Two package segments following the app prefix of the first app frame
            val shortLocation = exception.stackTrace
                .mapNotNull { it.className }
                .firstOrNull { it.contains("com.example") }
                ?.split('.')
                ?.drop(2)
                ?.take(2)
                ?: emptyList()
            // With a first app frame class of com.example.feature.login.LoginActivity the list is
            // [feature, login]. With no app frame the list is empty.
            onException.invoke(shortLocation)

            defaultHandler?.uncaughtException(thread, exception)
                ?: Logs.forest.h("There is no default uncaught exception handler!!!")
        } else {
            matchingHandler.report(thread, exception)
        }
    }
}

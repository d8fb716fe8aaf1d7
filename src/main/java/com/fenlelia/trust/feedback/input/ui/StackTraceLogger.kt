/*
 * An exception handler that only prints the stack trace to standard error.
 */
package com.fenlelia.trust.feedback.input.ui

internal object StackTraceLogger : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        exception.printStackTrace()
    }
}

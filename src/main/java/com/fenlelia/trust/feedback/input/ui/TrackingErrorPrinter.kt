/*
 * Prints the stack trace of the exception it receives.
 */
package com.fenlelia.trust.feedback.input.ui

internal object TrackingErrorPrinter : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        e.printStackTrace()
    }
}

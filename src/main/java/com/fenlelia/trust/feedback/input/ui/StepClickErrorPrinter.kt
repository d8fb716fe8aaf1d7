/*
 * Prints the stack trace of any exception passed to it.
 */
package com.fenlelia.trust.feedback.input.ui

internal object StepClickErrorPrinter : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        e.printStackTrace()
    }
}

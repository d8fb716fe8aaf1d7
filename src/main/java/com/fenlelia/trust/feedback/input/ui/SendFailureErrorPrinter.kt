/*
 * Prints the stack trace of the exception it is given.
 */
package com.fenlelia.trust.feedback.input.ui

internal object SendFailureErrorPrinter : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        e.printStackTrace()
    }
}

/*
 * Prints the stack trace of any exception handed to it.
 */
package com.fenlelia.trust.feedback.input.ui

internal object SendClickErrorPrinter : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        e.printStackTrace()
    }
}

/*
 * Prints the stack trace of whatever exception it receives.
 */
package com.fenlelia.trust.feedback.input.ui

internal object ScaleAnswerErrorPrinter : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        e.printStackTrace()
    }
}

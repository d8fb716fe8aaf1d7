package com.fenlelia.trust.feedback.input.ui

/**
 * Error callback for question view tracking; it only prints the stack trace.
 */
internal object QuestionViewErrorPrinter : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        e.printStackTrace()
    }
}

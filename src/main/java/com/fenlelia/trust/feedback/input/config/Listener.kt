package com.fenlelia.trust.feedback.input.config

/** Told when the feedback screen is closed: after the thank-you page, or cancelled from an error. */
interface Listener {
    fun onClose()

    fun onCancel()
}

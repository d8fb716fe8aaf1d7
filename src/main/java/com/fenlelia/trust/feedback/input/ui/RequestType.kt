package com.fenlelia.trust.feedback.input.ui

internal enum class RequestType {
    /**
     * Ask for the configuration questions.
     */
    LOAD_QUESTIONS,
    /**
     * Submit a feedback using the chosen answers.
     */
    SEND_ANSWERS
}

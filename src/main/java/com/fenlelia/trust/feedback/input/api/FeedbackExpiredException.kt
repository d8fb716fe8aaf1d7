package com.fenlelia.trust.feedback.input.api

/** The feedback form belongs to a trade that is missing or no longer open. */
class FeedbackExpiredException : Exception("Feedback expired")

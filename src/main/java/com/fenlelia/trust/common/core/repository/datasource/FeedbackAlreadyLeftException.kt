package com.fenlelia.trust.common.core.repository.datasource

/** The open feedback answered with no body: the feedback was already left. */
class FeedbackAlreadyLeftException : Exception("Feedback already left")

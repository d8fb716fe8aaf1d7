package com.fenlelia.trust.feedback.input.ui

/**
 * Marks the feedback input SDK's API that may still change.
 */
@RequiresOptIn
annotation class ExperimentalFeedbackInputApi

package feedback

/**
 * The factory the my-ads screen is handed for the feedback dialog; the screen builds
 * [it.subito.trust.impl.feedback.FeedbackInputDialogFragmentImpl] itself.
 */
class FeedbackInputFragmentFactory

package analytics

/**
 * The feedback-input configuration's analytics handle ([com.fenlelia.trust.feedback.input.config.FeedbackInputConfig.analytics]);
 * the SDK reports its events through the trust config's trackers, and nothing reads this handle yet.
 */
class Analytics

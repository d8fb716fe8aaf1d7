package com.fenlelia.trust.feedback.output.publiclisting

import com.fenlelia.trust.feedback.output.shared.ui.FeedbackAdapter

/**
 * Every callback does nothing, so clicks on profiles, feedback, replies, badges or reports in this
 * listing trigger no action.
 */
class PublicFeedbackListingListener(
    private val view: PublicFeedbackListingView
): FeedbackAdapter.FeedbackClickListener {
    override fun onProfileClicked() {
        // nothing to do
    }

    override fun onFeedbackReplyClicked(feedbackReplyOwnerSdrn: String) {
        // nothing to do
    }

    override fun onFeedbackClicked(feedbackOwnerSdrn: String) {
        // nothing to do
    }

    override fun onBadgeClicked() {
        // nothing to do
    }

    override fun onReportClicked() {
        // nothing to do
    }

    override fun onReportReplyClicked() {
        // nothing to do
    }
}

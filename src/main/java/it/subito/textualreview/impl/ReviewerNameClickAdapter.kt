/*
 * Wraps a clicked reviewer in the view intent for a reviewer-name click.
 */
package it.subito.textualreview.impl

import reviews.model.Reviewer

internal object ReviewerNameClickAdapter : (Reviewer) -> TextualReviewsViewIntent.OnReviewerNameClick {
    override fun invoke(reviewer: Reviewer) = TextualReviewsViewIntent.OnReviewerNameClick(reviewer)
}

/*
 * Starts a Google Play in-app review request for the fragment's activity whenever this object is
 * invoked as a no-argument function, then reports the rating to its callback as dismissed.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewManagerFactory
import inapp.review.InAppReviewFlowListener
import inapp.review.InAppReviewManager
import adin.thankyou.RateBuyerAction

class ReviewFlowLauncher(
    private val reviewHelper: InAppReviewManager,
    private val fragment: Fragment,
    private val onFlowFinished: (RateBuyerAction) -> Unit
) : () -> Unit {

    override operator fun invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        val activity = fragment.requireActivity()
        ReviewManagerFactory.create(activity).apply {
            requestReviewFlow().addOnCompleteListener(InAppReviewFlowListener(this, activity))
        }

        // This runs as soon as the request is started, not when the review task completes, so the
        // callback always receives DismissRating.
        onFlowFinished(RateBuyerAction.DismissRating)
    }
}

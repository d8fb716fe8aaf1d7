/*
 * Handles the result of a review-info request. On success it launches the review flow on the given
 * activity and attaches InAppReviewUtils to log when that flow completes. On failure it logs the
 * ReviewErrorCode of a ReviewException, or NULL when the exception is missing or of another type.
 */
package inapp.review

import androidx.fragment.app.FragmentActivity
import app.logging.Logs
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.model.ReviewErrorCode

/**
 * Starts the InApp Review flow only if it is successfully requested to the Google Play Store.
 * */

internal class InAppReviewFlowListener(
    private val reviewManager: ReviewManager,
    private val activity: FragmentActivity
) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {

        when {
            task.isSuccessful -> {
                // The listener is typed Any, so this cast is checked only at run time and throws
                // if the result is not a ReviewInfo.
                val reviewInfo = task.result as ReviewInfo

                reviewManager.launchReviewFlow(activity, reviewInfo)
                    .addOnCompleteListener(InAppReviewUtils())

            }

            // This is always true here, because the first branch caught every successful task.
            !task.isSuccessful -> {

                // Error codes not listed here match no branch and log nothing.
                when ((task.exception as? ReviewException)?.errorCode) {
                    ReviewErrorCode.NO_ERROR -> {
                        Logs.forest.i("InAppReview: NO_ERROR")
                    }
                    ReviewErrorCode.INTERNAL_ERROR -> {
                        Logs.forest.i("InAppReview: INTERNAL_ERROR")
                    }
                    ReviewErrorCode.PLAY_STORE_NOT_FOUND -> {
                        Logs.forest.i("InAppReview: PLAY_STORE_NOT_FOUND")
                    }
                    ReviewErrorCode.INVALID_REQUEST -> {
                        Logs.forest.i("InAppReview: INVALID_REQUEST")
                    }
                    null -> {
                        Logs.forest.i("InAppReview: NULL")
                    }
                }
            }
        }
    }
}

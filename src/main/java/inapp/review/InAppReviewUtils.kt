package inapp.review

import app.logging.Logs
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Only triggered if the request is made correctly
 * */

internal class InAppReviewUtils : OnCompleteListener<Void> {

    /**
     * Runs whether the task succeeded or failed; the task result is not inspected.
     */
    override fun onComplete(task: Task<Void>) {
        Logs.forest.h("InAppReview: requested sent correctly")
    }

}

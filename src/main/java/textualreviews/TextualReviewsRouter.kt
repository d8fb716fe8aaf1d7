package textualreviews

import android.content.Intent

/** Opens the textual reviews screen of the user with the given id. */
interface TextualReviewsRouter {
    fun createIntent(userId: String): Intent
}

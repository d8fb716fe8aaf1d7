/*
 * Builds the intent that opens TextualReviewsActivity for one user.
 */
package it.subito.textualreview.impl.router

import android.content.Context
import android.content.Intent
import it.subito.textualreview.impl.TextualReviewsActivity
import textualreviews.TextualReviewsRouter

class TextualReviewsRouterImpl(
    private val context: Context,
) : TextualReviewsRouter {

    override fun createIntent(userId: String): Intent =
        Intent(context, TextualReviewsActivity::class.java).apply {
            // Any reader of this intent must use the same "user_id" key to get the id back.
            putExtra("user_id", userId)
        }

}

package it.subito.textualreview.impl.router

import android.content.Context
import android.content.Intent
import textualreviews.TextualReviewsRouter

class TextualReviewsRouterImpl(
    private val context: Context,
) : TextualReviewsRouter {

    /**
     * Builds an explicit intent only; starting the activity is left to the caller. The screen is named by
     * class until TextualReviewsActivity builds.
     */
    override fun createIntent(userId: String): Intent =
        Intent().setClassName(context, "it.subito.textualreview.impl.TextualReviewsActivity").apply {
            // The "user_id" key must match whatever reads this extra on the receiving side.
            putExtra("user_id", userId)
        }

}

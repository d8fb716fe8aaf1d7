package it.subito.messaging.impl.providers

import android.content.Context
import android.content.Intent
import com.fenlelia.messaging.core.conversation.ui.systemmessage.DefaultMessagingSystemMessageClickedProvider
import it.subito.reviews.impl.ReviewsActivity
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.ad.routing.Marker2
import textualreviews.TextualReviewsRouter
import app.transactions.integration.IntegrationStarter

class SubitoSystemMessageClickedProvider(
    private val transactionsMessagingLinksRouter: IntegrationStarter,
    private val reviewsRouter: Marker2,
    private val textualReviewsRouter: TextualReviewsRouter,
) : DefaultMessagingSystemMessageClickedProvider() {
    override fun onSystemMessageLinkClicked(context: Context, link: String) {
        // The first matching branch wins. A link with a transaction_type query goes to
        // transactions even if its host or path would match a later branch.
        when {
            // A link that doesn't parse as an HTTP(S) URL fails both URL checks and can only reach
            // the regex or the default.
            link.toHttpUrlOrNull()?.queryParameter("transaction_type") != null -> {
                transactionsMessagingLinksRouter.start(context, link)
            }

            link.toHttpUrlOrNull()?.host?.contains("trust-feedback-input") == true -> {
                val intent = Intent(context, ReviewsActivity::class.java)
                    .putExtra("REVIEWS_URL", link)
                context.startActivity(intent)
            }

            // Textual feedback experience
            // Regex to match any URL including ".../utente/<string of numbers>"
            Regex(".*/utente/[0-9]+.*").matches(link) -> {
                // Uses the numeric path segment right after "utente". For example, "/utente/123",
                // "/utente/123/" and "/utente/123/recensioni" all give "123".
                val textualReviewScreenAdId = link.toHttpUrlOrNull()
                    ?.pathSegments
                    ?.zipWithNext()
                    ?.lastOrNull { (prev, next) -> prev == "utente" && next.isNotEmpty() && next.all { it in '0'..'9' } }
                    ?.second

                // Null when the regex matched but the link doesn't parse as a URL, or its path has
                // no numeric segment after "utente". It then falls back to default handling.
                if (textualReviewScreenAdId != null) {
                    context.startActivity(textualReviewsRouter.createIntent(textualReviewScreenAdId))
                } else {
                    super.onSystemMessageLinkClicked(context, link)
                }
            }

            else -> {
                super.onSystemMessageLinkClicked(context, link)
            }
        }
    }
}

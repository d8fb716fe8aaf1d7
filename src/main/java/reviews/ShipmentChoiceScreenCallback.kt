package reviews

import androidx.compose.foundation.lazy.LazyListScope
import it.subito.textualreview.impl.LoadingMore
import it.subito.textualreview.impl.ReviewerItemsContent
import it.subito.textualreview.impl.TextualReviewsViewState
import reviews.model.Reviewer

/**
 * The list of the textual reviews page: one card a review, then the progress while a further page loads.
 */
internal class ShipmentChoiceScreenCallback(
    private val viewState: TextualReviewsViewState,
    private val onReviewerClick: (Reviewer) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val content = ReviewerItemsContent(viewState.reviews, viewState, onReviewerClick)
        scope.items(viewState.reviews.size) { index -> with(content) { invoke(index) } }
        if (viewState.isLoadingMore) scope.item { LoadingMore() }
    }
}

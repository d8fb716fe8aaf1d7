/*
 * Renders one row of a lazy list: given an index, it looks up that review and draws it as an
 * expanded textual review. The row is labelled with the view state's user name, and reviewer
 * clicks go to onReviewerClick through onChange.
 */
package it.subito.textualreview.impl

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import reviews.model.Review
import reviews.model.Reviewer
import app.compose4.DetailLayout
import app.compose4.textualReview

internal class ReviewerItemsContent(
    private val items: List<Review>,
    private val viewState: TextualReviewsViewState,
    private val onReviewerClick: (Reviewer) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or the list lookup throws.
        val item = items[index]

        textualReview(
            review = item,
            reviewedUserName = viewState.userName,
            modifier = Modifier.testTag("textualReview"),
            detailLayout = DetailLayout.Expanded,
            onChange = onReviewerClick
        )
    }
}

/*
 * Names the user actions the screen sends to the model: a reviewer name tap, a deals counter tap,
 * reaching the list's bottom, or the promotion link tap.
 */
package it.subito.textualreview.impl

import app.mvi.ViewIntent
import reviews.model.Reviewer

sealed class TextualReviewsViewIntent : ViewIntent {
    data class OnReviewerNameClick(val reviewer: Reviewer) : TextualReviewsViewIntent()
    data object OnDealsCounterClick : TextualReviewsViewIntent()
    data object OnScrollToBottom : TextualReviewsViewIntent()
    data object BrameLinPromotionLinkClick : TextualReviewsViewIntent()
}

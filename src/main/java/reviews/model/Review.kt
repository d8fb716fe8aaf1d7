/*
 * Bundles one review: optional text, score, date, source, automatic flag, reviewer and item.
 */
package reviews.model

import java.util.Date

data class Review(
    val text: String?,
    val score: Float,
    val givenAt: Date,
    val sourceFeature: ReviewSource,
    val isAutomatic: Boolean,
    val reviewer: Reviewer,
    val item: ItemReviewed,
)

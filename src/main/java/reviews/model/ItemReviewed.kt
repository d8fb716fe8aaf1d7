/*
 * Holds the title of a reviewed item, which may be null.
 */
package reviews.model

data class ItemReviewed(
    val title: String?,
)

/*
 * Identifies who wrote a review by their id, name and role.
 */
package reviews.model

data class Reviewer(
    val id: String,
    val name: String,
    val role: ReviewerRole,
)

/*
 * Enumerates the two sources a Review can be recorded as coming from.
 */
package reviews.model

enum class ReviewSource {
    TUTTOSUBITO,
    PICK_A_BUYER;

    companion object
}

/*
 * Enumerates the two roles a reviewer can hold: seller or buyer.
 */
package reviews.model

enum class ReviewerRole {
    SELLER,
    BUYER;

    companion object
}

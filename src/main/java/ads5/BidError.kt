/*
 * Pairs an error code with its message when no bid is loaded.
 */
package ads5

data class BidError(
    val code: String,
    val message: String,
)

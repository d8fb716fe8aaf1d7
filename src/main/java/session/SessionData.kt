/*
 * Immutable pair of user and tracking identifiers with value equality.
 */
package session

data class SessionData(
    val userId: String,
    val trackingId: String
)

package complaint2

/**
 * Represents a complaint of a user, with its reason, a description and an optional email.
 */
data class Complaint(
    val reason: ComplaintReason,
    val description: String,
    val email: String?,
)

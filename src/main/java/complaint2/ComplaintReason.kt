package complaint2

/**
 * Represents a reason for which a user could complain.
 */
data class ComplaintReason(val key: String, val title: String)

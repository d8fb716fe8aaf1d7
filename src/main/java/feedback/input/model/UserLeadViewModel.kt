package feedback.input.model

/**
 * checked is part of equals and hashCode, so toggling it changes equality.
 */
data class UserLeadViewModel(
    val userId: String,
    val avatarUrl: String?,
    val userName: String,
    val lastMessageInfo: String,
    var checked: Boolean = false
)

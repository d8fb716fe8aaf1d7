package feedback.input.model

/**
 * isChecked is part of equals and hashCode, so toggling it changes equality.
 */
data class UserLeadViewModel(
    val userId: String,
    val avatarUrl: String?,
    val userName: String,
    val lastMessageInfo: String,
    var isChecked: Boolean = false
)

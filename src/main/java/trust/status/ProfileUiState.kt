package trust.status

/** The reply-time part of a trust profile: not known yet, none, or the text to show. */
sealed interface ProfileUiState {
    data object Unknown : ProfileUiState
    data object NoError : ProfileUiState
    data class ProfileErrorState(val value: String) : ProfileUiState
}

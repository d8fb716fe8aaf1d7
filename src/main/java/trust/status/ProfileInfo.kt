package trust.status

/** A user's trust profile: rating, review count, reply-time state and presence. */
data class ProfileInfo(
    val rating: RatingState,
    val reviews: ReviewsState,
    val profileUiState: ProfileUiState,
    val presenceState: PresenceState,
)

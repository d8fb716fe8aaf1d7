package trust.status

/** A user's presence as the trust profile reports it. */
sealed interface PresenceState {
    data object Unknown : PresenceState

    sealed interface Available : PresenceState {
        data object Online : Available
        data class Offline(val presenceText: String) : Available
    }
}

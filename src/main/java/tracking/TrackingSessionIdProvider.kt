package tracking

/** The id of the current tracking session, sent with the app's requests; null when there is none. */
interface TrackingSessionIdProvider {
    fun getSessionId(): String?
}

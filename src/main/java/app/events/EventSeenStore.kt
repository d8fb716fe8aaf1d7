package app.events

/**
 * Remembers which one-time events were already seen.
 */
interface EventSeenStore {

    fun isUnseen(eventName: String): Boolean

    fun markAsSeen(eventName: String)
}

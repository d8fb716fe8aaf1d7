package com.oblera.domain.messaging.tracking

import com.oblera.domain.messaging.tracking.events.MessagingBaseEvent
import com.oblera.domain.messaging.utils.Mockable
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Manage [MessagingTracker] and send event to all [MessagingTracker]
 */
@Mockable
class TrackerManager {

    /** [CopyOnWriteArrayList] allows concurrent operations like add, remove on trackers */
    private val trackers = CopyOnWriteArrayList<MessagingTracker<*>>()

    /**
     * Add a new tracker to the list
     */
    fun addTracker(tracker: MessagingTracker<*>): Boolean {
        // Returns false and leaves the list unchanged when the tracker is already registered.
        return if (!trackers.contains(tracker)) {
            trackers.add(tracker)
        } else {
            false
        }
    }

    /**
     * Add trackers to the list
     */
    fun addTrackers(tracker: Collection<MessagingTracker<*>>): Boolean {
        // This skips the duplicate check done by addTracker. It returns true whenever the
        // collection is non-empty.
        return trackers.addAll(tracker)
    }

    /**
     * Remove a tracker from the list
     */
    fun removeTracker(tracker: MessagingTracker<*>): Boolean {
        return trackers.remove(tracker)
    }

    /**
     * Send an event to each tracker
     *
     * @param event to send to trackers
     */
    fun <E: MessagingBaseEvent> trackEvent(event: E): List<Job> {
        // Each tracker gets its own GlobalScope coroutine, so this returns without waiting.
        // Callers may join the jobs. The loop reads a snapshot, so concurrent add or remove calls
        // don't affect this event.
        return trackers.map { tracker ->
            GlobalScope.launch { tracker.track(event) }
        }
    }

    /**
     * Clear tracker list
     */
    fun clear() {
        trackers.clear()
    }

    companion object {
        /**
         * Shared instance, created when the class is loaded.
         */
        val instance: TrackerManager = TrackerManager()
    }
}

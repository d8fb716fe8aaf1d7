package com.fenlelia.messaging.core.common.data.tracking

import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.common.ui.MessagingUI
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Class tracking status
 * - Handles Tracker list
 * - Manage tracking worker thread
 * - Trigger all tracker within Worker thread
 */
@Mockable
class TrackerManager(coroutineContext: CoroutineContext) {
    companion object {
        const val messagingTag: String = "MESSAGING_TAG"

        val instance: TrackerManager
            get() = MessagingUI.objectLocator.provideTrackerManager()
    }

    private val trackers: CopyOnWriteArrayList<MessagingTracker<*>> = CopyOnWriteArrayList()
    private val scope = CoroutineScope(coroutineContext)

    /**
     * Add as tracker, this one will receive event on TrackManager.trackEvent
     */
    fun addTracker(tracker: MessagingTracker<*>): Boolean {
        // A tracker already in the list is not added again, and false is returned.
        return if (trackers.contains(tracker)) false else trackers.add(tracker)
    }

    /**
     * Add a collection of tracker, this one will receive event on TrackManager.trackEvent
     */
    fun addTrackers(tracker: Collection<MessagingTracker<*>>): Boolean {
        // No duplicate check here, so a tracker added twice receives each event twice.
        return trackers.addAll(tracker)
    }

    /**
     * Clear tracker list, event will no more be trigger on trackEvent call
     */
    fun clear() {
        trackers.clear()
    }

    /**
     * Remove a tracker, this one will no more receive event on TrackManager.trackEvent
     */
    fun removeTracker(tracker: MessagingTracker<*>): Boolean {
        return trackers.remove(tracker)
    }

    /**
     * Notify all trackers of the new event
     */
    fun <E : MessagingBaseEvent> trackEvent(event: E) {
        // CopyOnWriteArrayList iterates over a snapshot, so trackers added or removed concurrently
        // do not break this loop. The change applies to later events.
        trackers.forEach {
            // Each tracker gets its own coroutine, so this call returns without waiting. A slow
            // tracker does not delay the others, and delivery order between trackers is not fixed.
            scope.launch {
                it.track(event)
            }
        }
    }
}

/*
 * Builds a MessagingTracker from a suspend lambda; the reified type supplies the class that track
 * checks, so the cast to T holds.
 */
@file:JvmName("MessagingTrackerKt")

package com.fenlelia.messaging.core.common.data.tracking

import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent

inline fun <reified T : MessagingBaseEvent> MessagingTracker(
    crossinline tracker: suspend (event: T) -> Unit
): MessagingTracker<T> = object : MessagingTracker<T>(T::class.java) {
    override suspend fun trackEvent(event: MessagingBaseEvent) {
        tracker(event as T)
    }
}

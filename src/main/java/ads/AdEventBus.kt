/*
 * Broadcasts ad events to every collector through one shared flow. The flow replays the latest
 * event to late subscribers.
 */
package ads

import app.ads.banner.AdEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class AdEventBus {
    val eventFlow = MutableSharedFlow<AdEvent>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    fun emit(event: AdEvent) {
        // With DROP_OLDEST, tryEmit never fails or suspends, because the oldest buffered event is
        // dropped instead.
        eventFlow.tryEmit(event)
    }
}

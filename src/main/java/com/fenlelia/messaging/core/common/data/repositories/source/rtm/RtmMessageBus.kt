/*
 * Broadcasts RtmMessage events to current collectors via a hot shared flow; without replay, late
 * collectors miss earlier posts.
 */
package com.fenlelia.messaging.core.common.data.repositories.source.rtm

import com.fenlelia.messaging.core.rtm.model.RtmMessage
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class RtmMessageBus {
    private val flow = MutableSharedFlow<RtmMessage>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun flow(): Flow<RtmMessage> = flow.asSharedFlow()

    fun post(event: RtmMessage) {
        // Never suspends; when the one-slot buffer is full, the oldest message is dropped.
        flow.tryEmit(event)
    }
}

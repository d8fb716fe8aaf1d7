/*
 * Maps a tracking event builder to the builder returned by calling its from method with the
 * constant 1.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder

internal object BlockUserEventMapper : (MessagingBaseEventBuilder) -> MessagingBaseEventBuilder {
    override fun invoke(eventBuilder: MessagingBaseEventBuilder): MessagingBaseEventBuilder {
        return eventBuilder.from(
            1
        )
    }
}

/*
 * Returns whatever the given tracking event builder's from method yields for the constant 1,
 * packaged as a reusable function object.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder

internal object DeleteConversationsEventMapper :
    (MessagingBaseEventBuilder) -> MessagingBaseEventBuilder {
    override fun invoke(event: MessagingBaseEventBuilder): MessagingBaseEventBuilder {
        return event.from(
            1
        )
    }
}

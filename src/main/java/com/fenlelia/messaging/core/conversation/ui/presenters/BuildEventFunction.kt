/*
 * Wraps ConversationPresenter.buildEvent as a Function1 value, so the presenter's event enrichment
 * can be passed wherever a one-argument builder transform is expected.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder

internal class BuildEventFunction(
    private val presenter: ConversationPresenter
) : Function1<MessagingBaseEventBuilder, MessagingBaseEventBuilder> {

    override fun invoke(event: MessagingBaseEventBuilder): MessagingBaseEventBuilder {
        return presenter.buildEvent(event)
    }
}

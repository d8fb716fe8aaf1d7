/*
 * Turns the presenter's buildEvent method into a one-argument function value, so it can be passed
 * wherever a MessagingBaseEventBuilder-to-MessagingBaseEventBuilder function is expected.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BlockUserBuildEvent(presenter: ConversationPresenter) :
    FunctionReferenceImpl(1, presenter, ConversationPresenter::class.java, "buildEvent", "buildEvent(Lcom/fenlelia/messaging/core/common/data/tracking/events/MessagingBaseEventBuilder;)Lcom/fenlelia/messaging/core/common/data/tracking/events/MessagingBaseEventBuilder;", 0),
    Function1<MessagingBaseEventBuilder, MessagingBaseEventBuilder> {

    /**
     * The receiver is the presenter given to the constructor; the builder goes to buildEvent
     * unchanged and its result is returned.
     */
    override fun invoke(p1: MessagingBaseEventBuilder): MessagingBaseEventBuilder =
        (this.receiver as ConversationPresenter).buildEvent(p1)
}

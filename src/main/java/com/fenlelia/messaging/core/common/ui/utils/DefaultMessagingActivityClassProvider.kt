/*
 * Default routing that returns intents for the SDK's own conversation, inbox and direct-reply
 * activities, delegating each to that activity's newIntent.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import android.content.Intent
import com.fenlelia.messaging.core.conversation.ui.ConversationActivity
import com.fenlelia.messaging.core.inbox.ui.InboxActivity
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import com.fenlelia.messaging.core.notification.ui.ui.DirectReplyActivity

/**
 * Open so a subclass can override single destinations and keep the rest.
 */
open class DefaultMessagingActivityClassProvider : MessagingActivityClassProvider {

    override fun getConversationActivityIntent(context: Context): Intent {
        return ConversationActivity.newIntent(context)
    }

    override fun getInboxActivityIntent(context: Context): Intent {
        return InboxActivity.newIntent(context)
    }

    override fun getDirectReplyActivityIntent(
        context: Context,
        message: NotificationMessage,
        actionId: String
    ): Intent {
        return DirectReplyActivity.newIntent(context, message, actionId)
    }

    /**
     * create() is an explicit factory equivalent to calling the constructor.
     */
    companion object {
        fun create(): DefaultMessagingActivityClassProvider {
            return DefaultMessagingActivityClassProvider()
        }
    }
}

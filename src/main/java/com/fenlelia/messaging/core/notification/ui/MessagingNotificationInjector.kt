/*
 * Builds the intent that a messaging notification opens. The conversation activity's intent comes
 * from the class provider and is passed with the message's conversation id to the conversation
 * injector, and the injector's returned intent is the result.
 */
package com.fenlelia.messaging.core.notification.ui

import android.content.Context
import android.content.Intent
import com.fenlelia.messaging.core.common.ui.base.ConversationIntentInjector
import com.fenlelia.messaging.core.common.ui.utils.MessagingActivityClassProvider
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

open class MessagingNotificationInjector constructor(
    private val conversationIntentInjector: ConversationIntentInjector,
    private val context: Context,
    private val activityClassProvider: MessagingActivityClassProvider
) : NotificationIntentInjector {

  override fun execute(notificationMessage: NotificationMessage): Intent {
    // Throws if the message has no conversation id.
    return conversationIntentInjector.execute(
        activityClassProvider.getConversationActivityIntent(context),
        conversationId = notificationMessage.conversationId!!)
  }
}

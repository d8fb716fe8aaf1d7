/*
 * Supplies the intents used to open the conversation, inbox and direct-reply screens. Callers
 * therefore do not refer to concrete activity classes, and an integrator can substitute its own.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import android.content.Intent
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

interface MessagingActivityClassProvider {

    fun getConversationActivityIntent(context: Context): Intent

    fun getInboxActivityIntent(context: Context): Intent

    fun getDirectReplyActivityIntent(
        context: Context,
        message: NotificationMessage,
        actionId: String
    ): Intent
}

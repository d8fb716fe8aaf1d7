/*
 * Fills a conversation intent with extras, either for an existing conversation id or for data to
 * create one, and sets the action from TimeProvider's current time. Both overloads mutate the
 * given intent and return that same instance. The creation path first persists the integration to
 * open, then fills the extras.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.content.Intent
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.common.ui.base.ConversationIntentInjector
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemData
import com.fenlelia.messaging.core.integration.data.usecase.PersistOpenIntegration

internal class MessagingConversationIntentInjector(
    private val timeProvider: TimeProvider,
    private val persistOpenIntegration: PersistOpenIntegration
) : ConversationIntentInjector {

    override fun execute(
        intent: Intent,
        conversationId: String,
        partnerId: String?,
        itemData: ItemData?,
        extraTrackingData: ExtraTrackingData?
    ): Intent {
        intent.apply {
            putExtra("CONVERSATION_ID", conversationId)
            putExtra("PARTNER_ID", partnerId)
            putExtra("ITEM_DATA", itemData)
            putExtra("CONVERSATION_EXTRA_TRACKING_DATA", extraTrackingData)
            // Because filterEquals ignores extras, a time-based action makes intents built at
            // different times compare unequal; two calls at the same time value share an action.
            action = timeProvider.time.toString()
        }

        return intent
    }

    override fun execute(
        intent: Intent,
        createConversationData: CreateConversationData,
        itemData: ItemData?,
        extraTrackingData: ExtraTrackingData?
    ): Intent {

        // Persisted when the intent is built, whether or not it is ever started.
        persistOpenIntegration.execute(createConversationData.integrationToOpen)

        intent.apply {
            putExtra("CREATE_CONVERSATION_DATA", createConversationData)
            putExtra("ITEM_DATA", itemData)
            putExtra("CONVERSATION_EXTRA_TRACKING_DATA", extraTrackingData)
            action = timeProvider.time.toString()
        }

        return intent
    }
}
